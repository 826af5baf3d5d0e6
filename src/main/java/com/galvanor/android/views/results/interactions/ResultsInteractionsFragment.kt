/*
 * Shows the list of interactions from the view model and switches between the list and an
 * empty-state view as the rows change. It also shows any error the view model emits. onAttach
 * injects the factory and gets the view model first, so onActivityCreated can wire the
 * RecyclerView, the adapter and the observers once the view exists. When a row's retry button is
 * tapped, the interaction id is sent back through the view model's retry channel inside this
 * fragment's lifecycle scope.
 */
package com.galvanor.android.views.results.interactions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.R
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.showError
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class ResultsInteractionsFragment : Fragment() {
    companion object {
        fun newInstance(): ResultsInteractionsFragment {
            return ResultsInteractionsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onAttach; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: ResultsInteractionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.results_interactions_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logged each time this callback runs, so a recreated fragment logs the visit again.
        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsInteractionsVisited)

        requireView().findViewById<RecyclerView>(R.id.resultsInteractionsRecyclerView)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        requireView().findViewById<RecyclerView>(R.id.resultsInteractionsRecyclerView).layoutManager = LinearLayoutManager(activity)
        var packageName = requireActivity().packageName
        // The package name lets rows look up string resources by name. The lambda gets a row's
        // interaction id and launches a coroutine because sending on a channel is a suspending
        // call.
        var adapterLocal = ResultsInteractionAdapter(packageName) {
            interactionId: String  ->  lifecycleScope.launch { viewModel.retryInteractionChannel.send(interactionId) }

        }

        requireView().findViewById<RecyclerView>(R.id.resultsInteractionsRecyclerView).adapter = adapterLocal

        // Bound to the view's lifecycle, so updates stop when the view is destroyed. Each emission
        // replaces the whole row list and redraws every row.
        viewModel.rowItems.observe(viewLifecycleOwner, Observer { rowItems ->
            adapterLocal.rows = rowItems
            adapterLocal.notifyDataSetChanged()
            // Both views are set on every emission, so a list that empties and refills switches
            // back correctly.
            if (rowItems.size == 0) {
                requireView().findViewById<RecyclerView>(R.id.resultsInteractionsRecyclerView).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.emptyListView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.resultsInteractionsRecyclerView).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.emptyListView).visibility = View.GONE
            }
        })

        // Each emitted error is built into text using the current context and then shown.
        viewModel.errorMessage.observe(viewLifecycleOwner, {
            showError(it.buildMessage(context))
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModelFactory is read. The provider scopes the view model
        // to this fragment.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResultsInteractionViewModel::class.java)
    }
}
