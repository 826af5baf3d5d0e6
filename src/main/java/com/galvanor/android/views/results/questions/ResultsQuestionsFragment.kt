/*
 * Shows the results questions screen: a vertical list with dividers, fed by
 * ResultsQuestionsViewModel, plus error messages from the same view model. Injection and the view
 * model lookup happen in onAttach, before any view exists, so viewModel is ready when
 * onActivityCreated wires up the list. Each emission of rowItems replaces all of the adapter's
 * rows and redraws the whole list.
 */
package com.galvanor.android.views.results.questions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ResultsQuestionsFragment : Fragment(), Injectable {

    companion object {
        fun newInstance(): ResultsQuestionsFragment = ResultsQuestionsFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ResultsQuestionsViewModel

    override fun onAttach(context: Context) {
        // Injection runs before the factory is read a few lines below; reading viewModelFactory
        // before injection would fail because it is an uninitialized lateinit.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ResultsQuestionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.results_questions_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsQuestionsVisited)

        val didDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        val view = requireView()
        val recyclerView = view.findViewById<RecyclerView>(R.id.resultsQuestionsRecyclerView)
        recyclerView.addItemDecoration(didDecoration)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = ResultsQuestionsAdapter()
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner ties the observers to the view, so they stop when the
        // view is destroyed even while the fragment remains.
        viewModel.rowItems.observe(viewLifecycleOwner, { rowItems ->
            adapter.rows = rowItems
            // The answered label is read here, where the fragment has resources, because the
            // adapter has no Context of its own.
            adapter.answeredString = resources.getString(R.string.answered)
            adapter.notifyDataSetChanged()
        })

        viewModel.errorMessageWrapper.observe(viewLifecycleOwner, { errorMessageWrapper ->
            this.showError(errorMessageWrapper.buildMessage(context))
        })
    }

}
