/*
 * Shows the list of efforts and turns user actions into messages on the view model's channels,
 * while the view model's LiveData streams decide what the screen shows. onAttach injects the
 * factory and gets the view model before any view exists. onActivityCreated then wires the list,
 * observers and listeners once the layout is inflated. Taps, logout, pull-to-refresh and the
 * resume fetch each send from a coroutine in the view lifecycle scope. Results come back through
 * observers: rows fill the adapter, completion signals clear spinners, and navigation or errors go
 * to the host activity or dialog helpers.
 */
package com.galvanor.android.views.efforts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.util.showNonBlockingError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCEventParameters
import com.galvanor.android.views.Navigation
import com.galvanor.android.views.dialogs.StandardDialogFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Implementing StandardDialogActions lets dialog button presses come back to negativeButtonClick,
 * matched by the dialog id passed to showDialog.
 */
class EffortListFragment : Fragment(), Injectable, StandardDialogFragment.StandardDialogActions {

    companion object {
        fun newInstance(): EffortListFragment {
            return EffortListFragment()
        }

        /**
         * Dialog ids tell callbacks which dialog was answered; only UNSUBMITTED_DIALOG has a
         * button action in negativeButtonClick.
         */
        private const val UNSUBMITTED_DIALOG = 3456
        private const val EFFORT_ENDED_DIALOG = 3457
    }

    private lateinit var viewModel: EffortListViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Scoping to this fragment makes the provider return the same view model instance for as
        // long as the fragment's ViewModelStore lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EffortListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.effort_list_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(activity)
        // Active efforts show the loading overlay and send the effort to the view model; inactive
        // ones only show an ended dialog that includes the effort's endTime.
        val adapter = EffortListAdapter(requireActivity().packageName) {
            if (it.isActive) {
                showEffortLoadingState()
                // The send runs in a coroutine, and the overlay stays up until fetchEffortComplete
                // fires and calls hideEffortLoadingState.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.effortSelectedTap.send(it)
                }
                TCAnalytics.logEvent(
                    TCAnalyticsEvent.EffortListItem,
                    mapOf(
                        TCEventParameters.EffortID to it.id
                    )
                )
            } else {
                showDialog(
                    EFFORT_ENDED_DIALOG,
                    getString(R.string.effort_ended_message, it.endTime),
                    null,
                    getString(R.string.ok),
                    null
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter

        var messageTextView = requireView().findViewById<ConstraintLayout>(R.id.emptyRecycler)
            .findViewById<TextView>(R.id.emptyMessage)
        // The empty-state text is set once here and reused whenever the rows list is empty.
        messageTextView.text = resources.getText(R.string.efforts_empty_list)

        viewModel.run {
            rows.observe(
                viewLifecycleOwner,
                Observer {
                    adapter.rows = it
                    adapter.notifyDataSetChanged()
                    // Exactly one of the empty container and the list is visible, so a zero-row
                    // update hides the list completely.
                    if (it.size == 0) {
                        requireView().findViewById<ConstraintLayout>(R.id.emptyRecycler).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recycleView).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.emptyRecycler).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recycleView).visibility = View.VISIBLE
                    }
                }
            )

            fetchCampaignsComplete.observe(
                viewLifecycleOwner,
                Observer {
                    // Any emission from fetchCampaignsComplete stops the pull-to-refresh spinner,
                    // whatever value it carries.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshContainer)
                        .isRefreshing = false
                }
            )

            fetchEffortComplete.observe(
                viewLifecycleOwner,
                Observer {
                    hideEffortLoadingState()
                }
            )

            // Navigation happens only if the host activity implements Navigation; otherwise the
            // safe cast yields null and nothing happens.
            effortSelected.observe(
                viewLifecycleOwner,
                Observer {
                    (activity as? Navigation)?.goToDrawerFragment()
                }
            )

            logout.observe(
                viewLifecycleOwner,
                Observer {
                    (activity as? Navigation)?.goToLogout()
                }
            )

            error.observe(
                viewLifecycleOwner,
                Observer {
                    // Inside viewModel.run the plain receiver is the view model, so the label
                    // makes showError run on the fragment.
                    this@EffortListFragment.showError(it.buildMessage(context))
                }
            )

            unsentAndFailedInteractionCountsAlert.observe(
                viewLifecycleOwner,
                Observer {
                    // The pair is read as (unsubmitted, failed) counts.
                    promptUnsubmitted(it.first, it.second)
                }
            )

            nonBlockingError.observe(
                viewLifecycleOwner,
                Observer {
                    this@EffortListFragment.showNonBlockingError(it.buildMessage(context))
                }
            )
        }

        requireView().findViewById<MaterialButton>(R.id.logoutButton).setOnClickListener {
            TCAnalytics.logEvent(TCAnalyticsEvent.EffortListLogout)
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.logoutTapped.send(Unit)
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshContainer).setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // A user refresh sends true, while onResume sends false for the same channel.
                viewModel.fetchRemote.send(true)
            }
        }
        // This runs after all observers and listeners are attached.
        viewModel.updatePageLoadTimestamp()
    }

    private fun showEffortLoadingState() {
        // The progress bar and the blocker view are shown together and hidden together in
        // hideEffortLoadingState.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.loadingBlocker).visibility = View.VISIBLE
    }

    private fun hideEffortLoadingState() {
        // The progress bar becomes INVISIBLE and keeps its layout space, while the blocker becomes
        // GONE and is removed from layout.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.loadingBlocker).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up button is handled like Back, and the event is marked as consumed.
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** Shows the unsent/failed responses dialog; its negative button forces a logout. */
    private fun promptUnsubmitted(unsubmitted: Int, failed: Int) {
        // The title follows which counts are non-zero. For example, unsubmitted=2 and failed=0
        // gives the plural unsubmitted title for quantity 2, and two zeros give the "none" title.
        val unsubmittedTitle = if (unsubmitted > 0 && failed > 0) {
            context?.getString(R.string.unsubmitted_and_failed_responses_title)
        } else if (unsubmitted > 0 && failed == 0) {
            resources.getQuantityString(
                R.plurals.unsubmitted_responses_title,
                unsubmitted,
                unsubmitted
            )
        } else if (failed > 0 && unsubmitted == 0) {
            resources.getQuantityString(
                R.plurals.failed_responses_title,
                failed,
                failed
            )
        } else {
            context?.getString(R.string.unsubmitted_responses_title_none)
        }

        // Only when both counts are positive does the message include the numbers. A single
        // non-zero side, such as 0 and 3, gets the generic many message.
        val message = if (unsubmitted > 0 && failed > 0) {
            context?.getString(R.string.unsubmitted_and_failed_message, unsubmitted, failed)
        } else if (unsubmitted + failed == 0) {
            context?.getString(R.string.unsubmitted_responses_message_none)
        } else {
            context?.getString(R.string.unsubmitted_responses_message_many)
        }

        // The negative "no" button is the one that forces logout through negativeButtonClick. The
        // positive button has no handler in this class.
        val dlgNegative = resources.getString(R.string.dlg_no_btn)
        val dlgPositive = resources.getString(R.string.dlg_yes_btn)

        showDialog(
            UNSUBMITTED_DIALOG,
            unsubmittedTitle,
            message,
            dlgNegative,
            dlgPositive
        )
    }

    override fun negativeButtonClick(dialogId: Int) {
        when (dialogId) {
            // Any other dialog id, including EFFORT_ENDED_DIALOG, is ignored.
            UNSUBMITTED_DIALOG ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.forceLogout.send(Unit)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks for a remote fetch, including the first one after the view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchRemote.send(false)
        }
    }
}
