/*
 * Hosts a bottom-navigation screen that keeps four child screens (map, list, app info, results) in
 * one container and sets the toolbar title to match the selected tab. User events (tab selection,
 * the toolbar up arrow and system back) are sent into NavigationViewModel channels. The fragment
 * then reacts to the view model's LiveData by updating the title, toggling the add-person button,
 * showing a leave-effort warning or showing errors. All wiring happens in onActivityCreated, which
 * depends on the view from onCreateView and on the injected factory. Leaving the screen pops the
 * activity's fragment back stack, either right away from the title button or after the warning
 * dialog is confirmed.
 */
package com.galvanor.android.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCRemoteConfig
import com.galvanor.android.views.appinfo.AppInfoFragment
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.list.ListFragment
import com.galvanor.android.views.map.MapFragment
import com.galvanor.android.views.results.ResultsFragment
import kotlinx.coroutines.launch
import javax.inject.Inject

//Bottom Navigation Fragment holding contents
class NavigationFragment : Fragment(), BottomNavigation, Injectable, OnBackPressed, StandardDialogFragment.StandardDialogActions {

    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: NavigationViewModel

    /**
     * Must be injected before onActivityCreated, because the view model is built from it there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun newInstance(): NavigationFragment {
            return NavigationFragment()
        }

        /**
         * Passed to showDialog and matched in both button callbacks, so clicks from dialogs with
         * other ids are ignored.
         */
        const val EFFORT_CHANGE_DIALOG = 234553
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment's ViewModelStore, so the same view model and its LiveData
        // survive a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NavigationViewModel::class.java)

        // The child fragment manager restores its fragments after recreation. The map is added as
        // the default tab only when the container is empty, which avoids a second MapFragment.
        val drawerFragment = childFragmentManager.findFragmentById(R.id.drawer_content)
        if (drawerFragment == null) {
            goToMapFragment()
        }

        // Needed for onOptionsItemSelected to receive clicks on the toolbar home (up) button.
        setHasOptionsMenu(true)

        //Set the action bar with the toolbar.
        (activity as? AppCompatActivity)?.setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))

        //Effort title back behavior
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            // Remote config picks one of two back controls, and exactly one of the title button
            // and the title text is visible. TitleOfEffort shows a clickable title button that
            // pops immediately. Any other value shows an up arrow routed through the view model.
            when (TCRemoteConfig.getStringConfigValue(TCRemoteConfig.ConfigParams.EffortListBack)) {
                TCRemoteConfig.ConfigValues.TitleOfEffort -> {
                    it.setDisplayHomeAsUpEnabled(false)
                    requireView().findViewById<MaterialButton>(R.id.effortTitleButton).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.effortTitleText).visibility = View.GONE
                }
                else -> {
                    it.setDisplayHomeAsUpEnabled(true)
                    it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
                    requireView().findViewById<MaterialButton>(R.id.effortTitleButton).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.effortTitleText).visibility = View.VISIBLE
                }
            }
        }

        //Set Bottom Navigation items click handler
        val navigation = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Returning true marks the item as selected; returning false for an unknown id keeps the
        // previous selection.
        navigation.setOnNavigationItemSelectedListener { item ->
            lifecycleScope.launch { viewModel.tabChangeChannel.send(item.itemId) }
            // The tab id has already been sent to the view model at this point, even for ids that
            // the branches below reject.
            when(item.itemId) {
                R.id.nav_map -> {
                    TCAnalytics.logEvent(TCAnalyticsEvent.EffortMap)
                    goToMapFragment()
                    // Uses the effort's current value, so the title is only as fresh as the last
                    // LiveData emission.
                    requireView().findViewById<TextView>(R.id.effortTitleText).text = viewModel.effort.value?.title
                }
                R.id.nav_list -> {
                    TCAnalytics.logEvent(TCAnalyticsEvent.EffortLocationList)
                    goToListFragment()
                    requireView().findViewById<TextView>(R.id.effortTitleText).text = viewModel.effort.value?.title
                }
                R.id.nav_app_info -> {
                    TCAnalytics.logEvent(TCAnalyticsEvent.AppInfo)
                    goToAppInfoFragment()
                    requireView().findViewById<TextView>(R.id.effortTitleText).text = getString(R.string.app_info_title)
                }
                R.id.nav_results -> {
                    TCAnalytics.logEvent(TCAnalyticsEvent.Results)
                    goToResultsFragment()
                    requireView().findViewById<TextView>(R.id.effortTitleText).text = getString(R.string.results_title)
                }
                else -> return@setOnNavigationItemSelectedListener false
            }

            true
        }
        //Notify viewModel of what tab is selected
        lifecycleScope.launch {
            // Sends the initially selected tab once, so the view model knows which tab is showing
            // at start, including a tab restored from saved state.
            viewModel.tabChangeChannel.send(navigation.selectedItemId)
        }

        requireView().findViewById<ImageButton>(R.id.addPersonButton).setOnClickListener {
            TCAnalytics.logEvent(TCAnalyticsEvent.NewPerson)
            goToNewPerson(this@NavigationFragment)
        }
        // This path skips the view model and the warning dialog entirely.
        requireView().findViewById<MaterialButton>(R.id.effortTitleButton).setOnClickListener {
            TCAnalytics.logEvent(TCAnalyticsEvent.BackToEffortListEffortTitle, null)
            goBack()
        }

        //Observe effort livedata for showing effort title
        viewModel.effort.observe(viewLifecycleOwner) {effort ->
            val effortTitle = effort?.title ?: getString(R.string.diag_effort_connected)
            // Results and app info show fixed titles; every other tab shows the effort title, or
            // the fallback string when the effort is null. The button below always shows the
            // effort title.
            val toolbarTitle = when (requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId) {
                R.id.nav_results -> getString(R.string.results_title)
                R.id.nav_app_info -> getString(R.string.app_info_title)
                R.id.nav_map, R.id.nav_list -> effortTitle
                else -> effortTitle
            }
            requireView().findViewById<TextView>(R.id.effortTitleText).text = toolbarTitle
            requireView().findViewById<MaterialButton>(R.id.effortTitleButton).text = effortTitle
        }

        //Observe add person icon visibility livedata from viewModel
        viewModel.addPersonVisible.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageButton>(R.id.addPersonButton).apply {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                // toolbar contents don't shift.
                visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }

        //Observe livedata for alert dialog to warn user about going back to effort list
        viewModel.alertChangeEffort.observe(viewLifecycleOwner) {
            // The emitted value is ignored; each emission shows the warning dialog again.
            showChangeEffortAlert()
        }

        //Handle errors from the viewModel
        viewModel.error.observe(viewLifecycleOwner, {
            // The message is built from the fragment's context, which may be null if the fragment
            // is detached.
            showError(it.buildMessage(context))
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.navigation_fragment, container, false)
    }

    //Notify Viewmodel if back button in toolbar is pressed
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.BackToEffortListArrowBack, null)
                // The fragment does not pop itself here; the view model decides what to do, for
                // example by emitting alertChangeEffort.
                lifecycleScope.launch { viewModel.backTapChannel.send(Unit) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed(): Boolean {
        TCAnalytics.logEvent(TCAnalyticsEvent.BackToEffortListSystemBack, null)
        lifecycleScope.launch { viewModel.backTapChannel.send(Unit) }
        // Always returns true; leaving the screen is left to the view model's response to the back
        // tap.
        return true
    }

    //Pop fragment back stack
    private fun goBack() {
        // Uses the activity's fragment manager, not childFragmentManager, so the whole navigation
        // screen is removed rather than a single tab.
        activity?.supportFragmentManager?.popBackStack()
    }

    //Show alert dialog warning about going back to effort list
    private fun showChangeEffortAlert() {
        // Logged every time the warning is shown, before the user chooses.
        TCAnalytics.logEvent(TCAnalyticsEvent.BackToEffortListWarning)
        showDialog(
                EFFORT_CHANGE_DIALOG,
                resources.getString(R.string.exit_effort),
                resources.getString(R.string.exit_effort_message),
                resources.getString(R.string.ok),
                resources.getString(R.string.cancel))
    }

    //Alert dialog action
    override fun positiveButtonClick(dialogId: Int) {
        // Only EFFORT_CHANGE_DIALOG triggers navigation; a confirmed warning leads to the same pop
        // as the title button.
        when (dialogId) {
            EFFORT_CHANGE_DIALOG -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.BackToEffortListWarningContinue, null)
                goBack()
            }
        }
    }

    //Alert dialog action
    override fun negativeButtonClick(dialogId: Int) {
        // Cancelling only logs the event, and the user stays on the current screen.
        when (dialogId) {
            EFFORT_CHANGE_DIALOG -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.BackToEffortListWarningCancel, null)
            }
        }
    }

    //DrawerFragment navigation
    override fun goToMapFragment() {
        // Every tab switch hides all child fragments and then shows the tagged target, or adds it
        // the first time. Instances and their state therefore persist across tab changes, and only
        // one is visible. commit() runs asynchronously.
        val transaction = childFragmentManager.beginTransaction()
        // map is used only for its side effect of calling hide on each fragment; the resulting
        // list is discarded.
        childFragmentManager.fragments.map { transaction.hide(it) }
        // The lookup by tag is what prevents a second MapFragment from being added on later
        // visits.
        val newFragment = childFragmentManager.findFragmentByTag(MapFragment.TAG)
        if (newFragment != null) {
            transaction.show(newFragment)
        } else {
            transaction.add(R.id.drawer_content, MapFragment.newInstance(), MapFragment.TAG)
        }
        transaction.commit()
    }

    //DrawerFragment navigation
    override fun goToListFragment() {
        // Same hide-all, then show-or-add sequence as goToMapFragment, keyed by ListFragment.TAG.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.map { transaction.hide(it) }
        val newFragment = childFragmentManager.findFragmentByTag(ListFragment.TAG)
        if (newFragment != null) {
            transaction.show(newFragment)
        } else {
            transaction.add(R.id.drawer_content, ListFragment.newInstance(), ListFragment.TAG)
        }
        transaction.commit()
    }

    //DrawerFragment navigation
    override fun goToAppInfoFragment() {
        // Same hide-all, then show-or-add sequence, keyed by AppInfoFragment.TAG.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.map { transaction.hide(it) }
        val newFragment = childFragmentManager.findFragmentByTag(AppInfoFragment.TAG)
        if (newFragment != null) {
            transaction.show(newFragment)
        } else {
            transaction.add(R.id.drawer_content, AppInfoFragment.newInstance(), AppInfoFragment.TAG)
        }
        transaction.commit()
    }

    //DrawerFragment navigation
    override fun goToResultsFragment() {
        // Same hide-all, then show-or-add sequence, keyed by ResultsFragment.TAG.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.map { transaction.hide(it) }
        val newFragment = childFragmentManager.findFragmentByTag(ResultsFragment.TAG)
        if (newFragment != null) {
            transaction.show(newFragment)
        } else {
            transaction.add(R.id.drawer_content, ResultsFragment.newInstance(), ResultsFragment.TAG)
        }
        transaction.commit()
    }

    //Parent Activity navigation
    override fun goToListFilter() {
        (activity as? Navigation)?.goToListFilter(this)
    }

    //Parent Activity navigation
    override fun goToNewPerson(exitingFragment: Fragment) {
        (activity as? Navigation)?.goToNewPerson(exitingFragment)
    }

    //Parent Activity navigation
    override fun selectItem(originPosition: Int, originView: View, item: LocationRowDisplayable) {
        (activity as? Navigation)?.selectItem(this, originPosition, originView, item)
    }

    //Parent Activity navigation
    override fun logout() {
        (activity as? Navigation)?.goToLogout()
    }

}
