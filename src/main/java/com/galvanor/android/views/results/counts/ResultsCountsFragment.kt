/*
 * Shows person and door counters as four circular gauges, each giving attempted or contacted
 * against a shared total. It gets its view model from an injected factory at attach time. Once the
 * activity exists, it observes the person counter, door counter and error message with the view's
 * lifecycle. Each update goes into the matching gauges or to an error display.
 */
package com.galvanor.android.views.results.counts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.models.Counter
import com.galvanor.android.util.ErrorMessageWrapper
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.showError
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ResultsCountsFragment : Fragment(), Injectable {
    private lateinit var viewModel: ResultsCountsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun newInstance(): ResultsCountsFragment = ResultsCountsFragment()
    }

    override fun onAttach(context: Context) {
        // Injection has to run before the next line reads viewModelFactory, since that lateinit
        // field is unset until then.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The provider is scoped to this fragment, so the same view model is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResultsCountsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.results_counts_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsCountVisited)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.getPersonCounter().observe(viewLifecycleOwner, Observer<Counter> { personCounter ->
            val attemptedPeopleCircularCounter: ResultsCircularCounter = requireView().findViewById(R.id.attemptedPeopleCircularCounter)
            // Both person gauges use personCounter.total as their denominator. For example, 5
            // attempted out of 20 shows 25%.
            attemptedPeopleCircularCounter.setCountAndTotal(personCounter.attemptedByWorker, personCounter.total)
            val contactedPeopleCircularCounter: ResultsCircularCounter = requireView().findViewById(R.id.contactedPeopleCircularCounter)
            contactedPeopleCircularCounter.setCountAndTotal(personCounter.contactedByWorker, personCounter.total)
        })

        viewModel.getDoorCounter().observe(viewLifecycleOwner, Observer<Counter>{ doorCounter ->
            val attemptedDoorsCircularCounter: ResultsCircularCounter = requireView().findViewById(R.id.attemptedDoorsCircularCounter)
            // Door gauges follow the same pattern using the door counter's own total.
            attemptedDoorsCircularCounter.setCountAndTotal(doorCounter.attemptedByWorker, doorCounter.total)
            val contactedDoorsCircularCounter: ResultsCircularCounter = requireView().findViewById(R.id.contactedDoorsCircularCounter)
            contactedDoorsCircularCounter.setCountAndTotal(doorCounter.contactedByWorker, doorCounter.total)
        })

        viewModel.getErrorMessage().observe(viewLifecycleOwner, Observer<ErrorMessageWrapper> {
            // The wrapper builds its text from this fragment's context, which can be null once the
            // fragment is detached.
            showError(it.buildMessage(context))
        })
    }
}
