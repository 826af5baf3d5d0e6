/*
 * Shows the list of items for one address or sub-address, and lets the user open an item or
 * disposition the whole household. newInstance packs the transition name and optional ids into the
 * arguments. onActivityCreated sends those ids, list taps and button taps into the view model's
 * channels. It then reacts to the view model's LiveData: title, rows, the selected item, people to
 * disposition, and errors. Opening an item takes two steps: the click stores the tapped view and
 * position, and the itemSelected observer later uses them to navigate.
 */
package com.galvanor.android.views.list.detailDisposition

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galvanor.android.R
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.showError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCEventParameters
import com.galvanor.android.views.Navigation
import com.galvanor.android.views.list.ListAdapterType
import com.galvanor.android.views.list.ListFragmentAdapter
import com.galvanor.android.views.list.SharedElementTransitionFragment
import com.galvanor.android.views.survey.PersonCommunicationViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class ListDetailDispositionFragment : SharedElementTransitionFragment(R.id.outerLayout) {

    companion object {
        const val SUBADDRESS_ID = "subAddressId"
        const val ADDRESS_ID = "addressId"
        /**
         * A null id is stored as null, so the matching channel send in onActivityCreated is
         * skipped.
         */
        fun newInstance(transitionName: String, subAddressId: String?, addressId: String?): ListDetailDispositionFragment {
            return ListDetailDispositionFragment().apply {
                arguments = Bundle().apply {
                    this.putString(TRANSITION_NAME_KEY, transitionName)
                    this.putString(SUBADDRESS_ID, subAddressId)
                    this.putString(ADDRESS_ID, addressId)
                }
            }
        }
    }

    /**
     * Provided by Dagger in onAttach, so it must not be read before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ListDetailDispositionViewModel
    /**
     * Written by the adapter's click callback and read by the itemSelected observer. It stays null
     * until the first tap.
     */
    private var selectedView: View? = null
    private var selectedPosition: Int = 0
    private var personCommunicationViewModel: PersonCommunicationViewModel? = null

    override fun onAttach(context: Context) {
        // Injection comes first so that viewModelFactory is set before the ViewModelProvider call
        // below uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ListDetailDispositionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.list_detail_disposition_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        //Setup the toolbar
        (activity as AppCompatActivity?)?.setSupportActionBar(view?.findViewById(R.id.toolbar))
        (activity as AppCompatActivity?)?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
        }
        activity?.let {
            // Scoped to the activity, not this fragment, so the people assigned below are visible
            // to other fragments of the same activity.
            personCommunicationViewModel = ViewModelProvider(it).get(PersonCommunicationViewModel::class.java)
        }

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.listRecycleView).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.listRecycleView).layoutManager = LinearLayoutManager(activity)
        val adapter = ListFragmentAdapter({ view, position, item ->
            this.selectedView = view
            this.selectedPosition = position
            // The send suspends until the view model receives it. Running it in the view lifecycle
            // scope cancels a pending send once the view is destroyed.
            this.viewLifecycleOwner.lifecycleScope.launch {
                viewModel.itemSelectedChannel.send(item)
            }
        }, ListAdapterType.Detail)
        requireView().findViewById<RecyclerView>(R.id.listRecycleView).adapter = adapter
        viewModel.title.observe(viewLifecycleOwner) { (activity as? AppCompatActivity)?.supportActionBar?.title = it }
        viewModel.items.observe(viewLifecycleOwner) {
            // An empty list closes this screen by popping the back stack instead of showing an
            // empty list.
            if (it.isEmpty()) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                adapter.rows = it
                // Every row is redrawn on each update. startTransition runs on every non-empty
                // update, after the rows are set.
                adapter.notifyDataSetChanged()
                startTransition(requireView().findViewById(R.id.listRecycleView))
            }
        }

        viewModel.itemSelected.observe(viewLifecycleOwner) {
            // Navigation needs both a stored tapped view and an activity that implements
            // Navigation; otherwise a message is logged and nothing opens.
            if (selectedView != null && activity is Navigation) {
                (activity as Navigation).selectItem(this, selectedPosition, selectedView!!, it)
            } else {
                CrashReporter.logMessage("Selected view null when navigating from list to an item")
            }
        }

        // Each emission is an address paired with its people. The people count is logged as a
        // string, then the people are handed to the shared view model before navigating.
        viewModel.dispositionPeople.observe(viewLifecycleOwner) { (address, people) ->
            TCAnalytics.logEvent(TCAnalyticsEvent.DispositionHousehold, mapOf( Pair(TCEventParameters.NumberOfPeople, people.size.toString())))
            personCommunicationViewModel?.people = people
            (activity as Navigation?)?.goToDisposition(this, address, false, true)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { showError(it.buildMessage(context)) }

        //Get the sub address
        arguments?.getString(SUBADDRESS_ID)?.let { subAddressId ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.subAddressIdChannel.send(subAddressId)
            }
        }

        //Get the address
        arguments?.getString(ADDRESS_ID)?.let { addressId ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.addressIdChannel.send(addressId)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.dispositionHouseholdButton).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // The tap carries no data (Unit); the view model decides what follows from it.
                viewModel.dispositionHouseholdTapChannel.send(Unit)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow pops the back stack, the same way an empty list does.
            android.R.id.home -> {
                activity?.supportFragmentManager?.popBackStack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
