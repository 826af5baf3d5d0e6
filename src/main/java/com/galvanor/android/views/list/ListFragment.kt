/*
 * Shows a searchable list of locations. Rows, refresh state and errors come from ListViewModel,
 * and user actions go back as values sent into the view model's channels. Search text, filter taps
 * and search focus come from LocationSearchView flows collected on the view lifecycle scope. A row
 * tap records the tapped position and view, then sends the item for selection. Only when the view
 * model answers on itemSelected are the remembered view and position handed to a BottomNavigation
 * parent, so these two fields bridge the tap and that later callback.
 */
package com.galvanor.android.views.list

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.showError
import com.galvanor.android.util.showNonBlockingError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.BottomNavigation
import com.galvanor.android.views.SubscriptionFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ListFragment : SubscriptionFragment<ListViewModel>(), Injectable {

    /**
     * Set by the adapter's click callback and read when itemSelected fires; it stays 0 until a row
     * is tapped.
     */
    private var selectedPosition: Int = 0
    /**
     * Passed to the navigation call along with the item; it is null until the first tap.
     */
    private var selectedView: View? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Each getter looks the view up on every access, and requireView throws if the view is not
     * created or already destroyed.
     */
    private val locationSearchView get() = requireView().findViewById<LocationSearchView>(R.id.locationSearchView)
    private val listRecycleView get() = requireView().findViewById<RecyclerView>(R.id.listRecycleView)
    private val refreshContainer get() = requireView().findViewById<SwipeRefreshLayout>(R.id.refreshContainer)
    private val emptyListView get() = requireView().findViewById<View>(R.id.emptyListView)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set when the view model is
        // built below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // The view model is scoped to this fragment, so the same ListViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.list_fragment, container, false)

    /**
     * Collectors and observers use viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again when it is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        TCAnalytics.logEvent(TCAnalyticsEvent.EffortLocationListVisited)

        // Wire up location search view
        locationSearchView.filterTap
            .asFlow()
            .onEach {
                // Filter navigation happens only when the parent is a BottomNavigation; otherwise
                // the tap is logged and goes nowhere.
                TCAnalytics.logEvent(TCAnalyticsEvent.FilterSort)
                (parentFragment as? BottomNavigation)?.goToListFilter()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        locationSearchView.searchText
            .asFlow()
            .onEach {
                TCAnalytics.logEvent(TCAnalyticsEvent.SearchTextUpdated)
                searchTextChanged(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        locationSearchView.beginSearchFocus
            .onEach { TCAnalytics.logEvent(TCAnalyticsEvent.SearchActivated) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // List view
        listRecycleView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL)
        )

        listRecycleView.layoutManager = LinearLayoutManager(activity)
        val listAdapter = ListFragmentAdapter({ view, position, item ->
            selectedPosition = position
            selectedView = view
            // send is a suspend call, so it runs in a coroutine rather than directly inside the
            // click callback.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.itemSelectedChannel.send(item)
            }
        })

        listRecycleView.adapter = listAdapter

        // The spinner is turned off only when fetchComplete emits, not here.
        refreshContainer.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.fetchChannel.send(Unit)
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            listAdapter.rows = items
            // Each emission rebinds the whole list, because no per-row diff is computed.
            listAdapter.notifyDataSetChanged()

            // An empty result, such as zero rows after a search, hides the list and shows
            // emptyListView. Any size above zero reverses this.
            when (items.size) {
                0 -> {
                    emptyListView.visibility = View.VISIBLE
                    listRecycleView.visibility = View.GONE
                }
                else -> {
                    emptyListView.visibility = View.GONE
                    listRecycleView.visibility = View.VISIBLE
                }
            }
        }

        viewModel.fetchComplete.observe(viewLifecycleOwner) {
            refreshContainer.isRefreshing = false
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // errorMessage goes to the blocking showError and nonBlockingError to
            // showNonBlockingError; both build their text with the current context.
            showError(it.buildMessage(context))
        }

        viewModel.nonBlockingError.observe(viewLifecycleOwner) {
            showNonBlockingError(it.buildMessage(context))
        }

        viewModel.itemSelected.observe(viewLifecycleOwner) { item ->
            // Logged when there is no selected view or no navigation parent to hand the item to
            selectedView?.let { viewAsExtra ->
                (parentFragment as? BottomNavigation)?.let {
                    it.selectItem(selectedPosition, viewAsExtra, item)
                }
            } ?: CrashReporter.logMessage("Selected view null when navigating from list to an item")
        }
    }

    /**
     * Called for each searchText emission. Each call launches its own send, so rapid typing
     * produces one send per change.
     */
    private fun searchTextChanged(newText: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchTextChannel.send(newText)
        }
    }

    companion object {
        val TAG: String = ListFragment::class.java.name
        fun newInstance() = ListFragment()
    }
}
