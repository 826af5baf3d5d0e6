/*
 * Hosts the screen where the user picks how lists are grouped and sorted. onActivityCreated
 * installs the toolbar as the action bar with an up arrow, obtains ListFilterViewModel from the
 * injected factory, and binds a RecyclerView whose adapter callbacks log analytics and push
 * choices into the view model's channels. Rows and errors come back through LiveData observers
 * tied to the view lifecycle.
 */
package com.galvanor.android.views.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.DisplayBy
import com.galvanor.android.util.SortOrder
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.showError

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Show the filter list.
 *
 * This fragment lets the user choose how lists are displayed (by address or by person)
 * and in which order they are sorted.
 */
class ListFilterFragment : Fragment(), Injectable {

    /**
     * Must be filled by injection before onActivityCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onActivityCreated before the adapter is built, so the click callbacks that read
     * it never see it unset.
     */
    private lateinit var viewModel: ListFilterViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list_filter_fragment, container, false)
    }

    @ExperimentalCoroutinesApi
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TCAnalytics.logEvent(TCAnalyticsEvent.FilterSortVisited)

        // Without this opt-in the fragment is not asked to handle menu items, so
        // onOptionsItemSelected would never see the up button.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.setSupportActionBar(view?.findViewById(R.id.toolbar))
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
        }

        // Create the view model.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ListFilterViewModel::class.java)

        // onActivityCreated runs after onCreateView, so view is normally set; the !! still throws
        // if the view is null or the layout lacks this id.
        view?.findViewById<RecyclerView>(R.id.recycleView)!!.layoutManager =
                LinearLayoutManager(activity)
        // Each callback logs an event only for the listed values but forwards every value; send
        // suspends, hence lifecycleScope, which cancels a pending send once the fragment is
        // destroyed.
        val adapter = ListFilterAdapter(
                displayByClick = {
                    when (it) {
                        DisplayBy.BY_ADDRESS -> TCAnalytics.logEvent(TCAnalyticsEvent.FilterSortByAddress)
                        DisplayBy.BY_PERSON -> TCAnalytics.logEvent(TCAnalyticsEvent.FilterSortByPerson)
                        else -> {}
                    }
                    lifecycleScope.launch { viewModel.displayBySelectedChannel.send(it) }
                },
                sortOrderClick = {
                    when (it) {
                        SortOrder.ALPHABETICAL_ASCENDING -> TCAnalytics.logEvent(TCAnalyticsEvent.FilterSortOrderAZ)
                        SortOrder.ALPHABETICAL_DESCENDING -> TCAnalytics.logEvent(TCAnalyticsEvent.FilterSortOrderZA)
                        else -> {}
                    }
                    lifecycleScope.launch { viewModel.sortOrderSelectedChannel.send(it) }
                })
        view?.findViewById<RecyclerView>(R.id.recycleView)!!.adapter = adapter

        // Attach an observer on the data (instead of polling for changes)
        // and update the UI when the data actually changes.
        viewModel.rows.observe(viewLifecycleOwner, { rows ->
            adapter.rows = rows
            // Every emission redraws the whole list, since no item-level change is reported.
            adapter.notifyDataSetChanged()
        })

        // Show error notifications.
        viewModel.errorMessage.observe(viewLifecycleOwner, { showError(it.buildMessage(context)) })
    }


    // Handle the up button.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // android.R.id.home is the id the action bar gives the up arrow; returning true marks
            // the item handled, while other items fall through to the superclass.
            android.R.id.home -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.FilterSortDone)

                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun newInstance() = ListFilterFragment()
    }
}
