/*
 * Shows the app-info screen: a list of title/value rows fed by AppInfoViewModel, with feedback and
 * logout buttons. The view model is built in onAttach and wired up in onActivityCreated, where
 * LiveData observers link row updates, errors, logout events and an unsent/failed-count alert to
 * the view's lifecycle. Logout taps go to the view model through a channel. When the view model
 * reports unsubmitted work, a dialog is shown, and that dialog's negative callback sends a forced
 * logout instead. A logout event from the view model is passed on to the parent BottomNavigation.
 */
package com.galvanor.android.views.appinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.instabug.bug.BugReporting
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.BottomNavigation
import com.galvanor.android.views.SubscriptionFragment
import com.galvanor.android.views.dialogs.StandardDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class AppInfoFragment : SubscriptionFragment<AppInfoViewModel>(), Injectable,
    StandardDialogFragment.StandardDialogActions {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.appinfo_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before the factory is read on the view model line below. The view model
        // is scoped to this fragment through ViewModelProvider(this), so it outlives configuration
        // changes.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AppInfoViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        TCAnalytics.logEvent(TCAnalyticsEvent.AppInfoVisited)

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The same RecyclerView is looked up by id for the divider, the layout manager and the
        // adapter. The adapter is kept in a local so the rows observer can update it.
        requireView().findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(activity)
        val adapter = AppInfoViewAdapter(activity?.packageName ?: "")
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = adapter

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not doubled if the view is recreated.
        viewModel.logout.observe(viewLifecycleOwner) {
            logout()
        }

        // counts.first is passed as the unsent count and counts.second as the failed count.
        viewModel.unsentAndFailedInteractionsCountsAlert.observe(viewLifecycleOwner) { counts ->
            promptUnsubmitted(counts.first, counts.second)
        }

        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            adapter.rows = rows
            // The whole list is replaced on each emission, so every row is redrawn.
            adapter.notifyDataSetChanged()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            showError(error.buildMessage(context))
        }

        requireView().findViewById<MaterialButton>(R.id.feedbackButton).setOnClickListener {
            TCAnalytics.logEvent(TCAnalyticsEvent.AppInfoProductFeedback)
            BugReporting.show(1)
        }

        requireView().findViewById<MaterialButton>(R.id.logoutButton).setOnClickListener {
            TCAnalytics.logEvent(TCAnalyticsEvent.AppInfoLogout)
            // send is a suspend call, so it runs in a coroutine tied to the view lifecycle and is
            // cancelled if the view goes away first.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.logoutTapChannel.send(Unit)
            }
        }
    }

    /**
     * Does nothing when the parent fragment is not a BottomNavigation.
     */
    private fun logout() {
        (parentFragment as? BottomNavigation)?.logout()
    }

    private fun promptUnsubmitted(unsent: Int, failed: Int) {
        // The title is chosen by which counts are non-zero. For example, unsent=2 and failed=0
        // gives the unsent plural title with quantity 2, and unsent=0 with failed=0 falls through
        // to the none title.
        val title = when {
            unsent > 0 && failed > 0 -> context?.getString(R.string.unsubmitted_and_failed_responses_title)
            unsent > 0 && failed == 0 -> resources.getQuantityString(R.plurals.unsubmitted_responses_title, unsent, unsent)
            failed > 0 && unsent == 0 -> resources.getQuantityString(R.plurals.failed_responses_title, failed, failed)
            else -> context?.getString(R.string.unsubmitted_responses_title_none)
        }
        // When both counts are non-zero, the message formats both (unsent=1, failed=3 fills in 1
        // and 3). A total of zero gives the none message. Exactly one non-zero count gives the
        // shared many message.
        val message = when {
            unsent > 0 && failed > 0 -> context?.getString(R.string.unsubmitted_and_failed_message, unsent, failed)
            unsent + failed == 0 -> context?.getString(R.string.unsubmitted_responses_message_none)
            else -> context?.getString(R.string.unsubmitted_responses_message_many)
        }
        val noButton = resources.getString(R.string.dlg_no_btn)
        val yesButton = resources.getString(R.string.dlg_yes_btn)
        // This dialog id must match the one checked in negativeButtonClick.
        showDialog(UNSUBMITTED_DIALOG, title, message, noButton, yesButton)
    }

    /**
     * Only the unsubmitted dialog is handled, and other ids are ignored. For that dialog, a forced
     * logout is requested through the view model's channel.
     */
    override fun negativeButtonClick(dialogId: Int) {
        when (dialogId) {
            UNSUBMITTED_DIALOG -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.forceLogoutTapChannel.send(Unit)
                }
            }
        }
    }

    companion object {
        private const val UNSUBMITTED_DIALOG = 3456
        val TAG: String = AppInfoFragment::class.java.name
        fun newInstance() = AppInfoFragment()
    }
}
