/*
 * Shows the rows belonging to a parent address or location, supplied by a ListDetailViewModel.
 * newInstance stores a transition name and optional ids in the arguments. Once the activity is
 * created, the fragment sets up the toolbar and RecyclerView, observes the view model, and then
 * sends those ids into the view model's channels. A tapped row records its view and position and
 * sends its item through another channel. The view model's itemSelected result is then handed to
 * the hosting Navigation activity, and an empty item list pops this fragment off the back stack.
 */
package com.galvanor.android.views.list.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.models.Address
import com.galvanor.android.models.Location
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.title
import com.galvanor.android.views.LocationRow
import com.galvanor.android.views.LocationRowDisplayable
import com.galvanor.android.views.Navigation
import com.galvanor.android.views.list.ListAdapterType
import com.galvanor.android.views.list.ListFragmentAdapter
import com.galvanor.android.views.list.SharedElementTransitionFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.launch

class ListDetailFragment : SharedElementTransitionFragment(R.id.outerLayout), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ListDetailViewModel
    /**
     * Holds the last tapped row's view; it is read by onItemSelected, and if no row has been
     * tapped it stays null and navigation is skipped.
     */
    private var selectedView: View? = null
    private var selectedPosition: Int = 0

    companion object {

        const val ADDRESS_ID = "addressId"
        const val LOCATION_ID = "locationId"

        /**
         * Null ids are stored as null and later skipped, so only the ids given here reach the view
         * model.
         */
        fun newInstance(transitionName: String, addressId: String?, locationId: String?) =
            ListDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(TRANSITION_NAME_KEY, transitionName)
                    putString(ADDRESS_ID, addressId)
                    putString(LOCATION_ID, locationId)
                }
            }
    }

    override fun onAttach(context: Context) {
        // Injection runs first because the factory it sets is needed to build the view model
        // below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ListDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.list_detail_fragment, container, false)

    /**
     * By this point onCreateView has returned the inflated layout, which lets the force-unwrapped
     * findViewById calls below find the RecyclerView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)

        (activity as AppCompatActivity?)?.setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))
        (activity as AppCompatActivity?)?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
        }

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view?.findViewById<RecyclerView>(R.id.listRecycleView)!!
            .addItemDecoration(dividerItemDecoration)

        view?.findViewById<RecyclerView>(R.id.listRecycleView)!!.layoutManager =
            LinearLayoutManager(activity)

        // The tap callback stores the view and position synchronously, before the suspending send,
        // so they are set by the time itemSelected emits.
        val listFragmentAdapter = ListFragmentAdapter({ view, position, selectedItem ->
            selectedView = view
            selectedPosition = position
            // send suspends, so it runs in a coroutine bound to the view lifecycle and is
            // cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.itemSelectedChannel.send(selectedItem)
            }
        }, ListAdapterType.Detail)
        view?.findViewById<RecyclerView>(R.id.listRecycleView)!!.adapter = listFragmentAdapter

        // Each observer is tied to viewLifecycleOwner and stops receiving updates once the view is
        // destroyed.
        viewModel.parent.observe(viewLifecycleOwner, { showTitle(it) })
        viewModel.items.observe(viewLifecycleOwner, { onItemsChanged(listFragmentAdapter, it) })
        viewModel.itemSelected.observe(viewLifecycleOwner, { onItemSelected(it) })

        arguments?.getString(ADDRESS_ID)?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.addressIdChannel.send(it)
            }
        }

        arguments?.getString(LOCATION_ID)?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.locationIdChannel.send(it)
            }
        }
    }

    private fun showTitle(parent: LocationRowDisplayable) {
        // An Address uses its addressName, a Location uses title(resources), and any other type
        // clears the title to an empty string.
        val title = when (parent) {
            is Address -> parent.addressName
            is Location -> parent.title(resources)
            else -> ""
        }

        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    private fun onItemsChanged(adapter: ListFragmentAdapter, items: List<LocationRow>) {
        // An empty list closes this screen; otherwise every row is replaced and redrawn, then the
        // shared element transition starts on the RecyclerView.
        if (items.isEmpty()) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            adapter.rows = items
            adapter.notifyDataSetChanged()
            startTransition(requireView().findViewById(R.id.listRecycleView))
        }
    }

    private fun onItemSelected(item: LocationRowDisplayable) {
        val view = selectedView
        val navigation = activity as? Navigation
        // Navigation needs both the tapped view and a host activity implementing Navigation; if
        // either is missing, only a message is logged.
        if (view != null && navigation != null) {
            navigation.selectItem(this, selectedPosition, view, item)
        } else {
            CrashReporter.logMessage("Selected view null when navigating from list to an item")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow pops the back stack and returns true to consume the event; other
        // items fall through to the default handling.
        if (item.itemId == android.R.id.home) {
            activity?.supportFragmentManager?.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
