/*
 * Shows the results screen as three swipeable pages in a ViewPager2, with a tab strip bound to the
 * same pager. Once the activity exists, it logs a visit event and installs an adapter that builds
 * the counts, interactions and questions pages on demand. The adapter logs an event for each page
 * it builds. It then attaches the mediator so the tabs follow the pager.
 */
package com.galvanor.android.views.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.galvanor.android.R
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.results.counts.ResultsCountsFragment
import com.galvanor.android.views.results.interactions.ResultsInteractionsFragment
import com.galvanor.android.views.results.questions.ResultsQuestionsFragment

class ResultsFragment : Fragment() {
    companion object {
        val TAG: String = ResultsFragment::class.java.name

        fun newInstance(): ResultsFragment {
            return ResultsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.results_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsVisited)

        val viewPager = requireView().findViewById<ViewPager2>(R.id.resultsViewPager)
        // The adapter is bound to this fragment, so the pages are its child fragments.
        // createFragment runs only when the adapter needs to build a page, so each page event is
        // logged when a page is built rather than each time it is shown.
        viewPager.adapter = object : FragmentStateAdapter(this@ResultsFragment) {
            override fun createFragment(position: Int): Fragment {
                return when(position) {
                    0 -> {
                        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsCount)
                        ResultsCountsFragment.newInstance()
                    }
                    1 -> {
                        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsInteractions)
                        ResultsInteractionsFragment.newInstance()
                    }
                    else -> {
                        TCAnalytics.logEvent(TCAnalyticsEvent.ResultsQuestions)
                        ResultsQuestionsFragment.newInstance()
                    }
                }
            }

            override fun getItemCount(): Int {
                // Must agree with the branches above: position 0 is counts, 1 is interactions, and
                // everything else is questions.
                return 3
            }
        }
        // The tab configuration callback is empty, so the tabs get no text or icon here. The
        // adapter must be set before attach(), because the mediator builds its tabs from the
        // adapter.
        TabLayoutMediator(requireView().findViewById(R.id.resultsTabLayout), viewPager) { _, _ ->

        }.attach()
    }
}
