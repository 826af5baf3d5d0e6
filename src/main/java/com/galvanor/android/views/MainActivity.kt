/*
 * Hosts the logged-in screens in one fragment container, swapping fragments as the user moves
 * through locations, addresses, sub-addresses, people, surveys and other screens through the
 * Navigation interface. onCreate wires two view models, observes WorkManager jobs to surface
 * failure messages and finished new-effort jobs, and opens the loading screen on a fresh start
 * only. Row selection picks a screen from the item's type and its counts of addresses, visible
 * sub-addresses or people. processingWorkMap tracks new-effort jobs from RUNNING to finished so
 * each completion dialog shows once, and it survives recreation through the saved-state bundle.
 */
package com.galvanor.android.views

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.ParcelUuid
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.galvanor.android.R
import com.galvanor.android.models.Address
import com.galvanor.android.models.Location
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.showError
import com.galvanor.android.util.showNonBlockingError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.efforts.EffortListFragment
import com.galvanor.android.views.filter.ListFilterFragment
import com.galvanor.android.views.list.detail.ListDetailFragment
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment
import com.galvanor.android.views.loading.LoadingFragment
import com.galvanor.android.views.logout.LogoutFragment
import com.galvanor.android.views.offline.OfflineBarView
import com.galvanor.android.views.survey.PersonCommunicationViewModel
import com.galvanor.android.views.survey.SurveyFragment
import com.galvanor.android.views.survey.disposition.DispositionFragment
import com.galvanor.android.views.survey.personinfo.PersonInfoFragment
import com.galvanor.android.views.survey.questions.signature.SignatureModalFragment

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.util.UUID

import javax.inject.Inject

class MainActivity : AppCompatActivity(),
    Navigation,
    HasAndroidInjector {

    /**
     * Hands Dagger's fragment injector to fragments through androidInjector below.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Used only for MainViewModel; PersonCommunicationViewModel is obtained with the default
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The cast widens the fragment-typed injector to the Any-typed injector that
     * HasAndroidInjector requires.
     */
    override fun androidInjector() = dispatchingAndroidInjector as AndroidInjector<Any>

    private lateinit var viewModel: MainViewModel

    private lateinit var personCommunicationViewModel: PersonCommunicationViewModel

    companion object {
        /**
         * Bundle key under which processingWorkMap is saved in onSaveInstanceState and read back
         * in onCreate.
         */
        const val PROCESSING_WORK = "ProcessingWork"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loggedin)

        // Both view models are scoped to this activity, so they outlive configuration changes
        // alongside the fragments they serve.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        personCommunicationViewModel =
            ViewModelProvider(this).get(PersonCommunicationViewModel::class.java)

        // Restores state from the same bundle that onSaveInstanceState passes to saveState; a null
        // bundle on a fresh start is passed through as is.
        personCommunicationViewModel.restoreState(savedInstanceState)

        // Each emitted list registers a WorkManager observer for every id it contains.
        viewModel.workRequestsIds.observe(this, Observer { workIds ->
            workIds.forEach { workId ->
                listenToWorkId(workId)
            }
        })

        // The offline bar is refreshed on every reachability change.
        viewModel.isNetworkReachable.observe(
            this,
            { networkReachable ->
                findViewById<OfflineBarView>(R.id.offlineBarView).setNetworkConnectivity(networkReachable)
            })

        viewModel.errorMessage.observe(this) { errorWrapper ->
            this@MainActivity.showError(errorWrapper.buildMessage(this))
        }

        viewModel.nonBlockingError.observe(this) { errorWrapper ->
            this@MainActivity.showNonBlockingError(errorWrapper.buildMessage(this))
        }

        // Restores the new-effort tracking map after recreation, so a job seen RUNNING before a
        // rotation still gets its dialog when it finishes, and one already shown is not shown
        // again.
        savedInstanceState?.getSerializable(PROCESSING_WORK)?.run {
            @Suppress("UNCHECKED_CAST")
            processingWorkMap = this as HashMap<ParcelUuid, Boolean>
        }

        // Runs after the map is restored, so the first emission is checked against the saved
        // entries rather than an empty map.
        listenToNewEfforts()

        // On recreation the fragment manager restores the container's fragment itself; replacing
        // it with the loading screen would discard the user's place.
        if (savedInstanceState == null) {
            goToLoadingFragment()
        }
    }

    private fun listenToWorkId(workId: UUID) {
        // Observes a single job by id; only the FAILED state is acted on.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workId).observe(this) { work ->
            // Work that WorkManager dropped (a failed response queued again under its id) is null.
            if (work?.state == WorkInfo.State.FAILED) {
                // A failed job without a "WorkErrorMessage" output string shows nothing.
                work.outputData.getString("WorkErrorMessage")?.run {
                    this@MainActivity.showError(this)
                }
            }
        }
    }

    private fun listenToNewEfforts() {
        // Two passes per emission: RUNNING jobs are recorded as true, then finished jobs still
        // marked true get their dialog and flip to false. For example job A seen RUNNING gives {A:
        // true}; once A is SUCCEEDED the dialog shows and the map becomes {A: false}, so later
        // emissions that still list A skip it. A job that finishes before this activity ever sees
        // it RUNNING never gets a dialog.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData("NewEffortWorker")
            .observe(this) { newEffortWorkList ->
                //add to processing the workData that are running and not already added
                newEffortWorkList.filter { work ->
                    work.state == WorkInfo.State.RUNNING
                }.forEach { work ->
                    if (!processingWorkMap.containsKey(ParcelUuid(work.id))) {
                        // The containsKey check keeps an entry already set to false from being set
                        // back to true.
                        processingWorkMap[ParcelUuid(work.id)] = true
                    }
                }

                //filter workData that are finished
                newEffortWorkList.filter { work ->
                    work.state == WorkInfo.State.FAILED || work.state == WorkInfo.State.SUCCEEDED
                }.filter { workInfo ->
                    //select only processing workData
                    (processingWorkMap.containsKey(ParcelUuid(workInfo.id)) &&
                            processingWorkMap[ParcelUuid(workInfo.id)] == true)
                }.forEach { work ->
                    //get work info
                    val campaignName = work.outputData.getString("CampaignName")
                    // Either name may be missing from the output data; showNewEffort then shows
                    // nothing, although the entry is still marked false below.
                    val effortName = work.outputData.getString("EffortName")

                    //mark as no longer processing only after fetching the data
                    processingWorkMap[ParcelUuid(work.id)] = false
                    //show dialog
                    showNewEffort(campaignName, effortName)
                }
            }
    }

    private fun showNewEffort(campaignName: String?, effortName: String?) {
        // Both names are needed for the message format; if either is null no dialog appears.
        if (campaignName != null && effortName != null) {
            val message =
                resources.getString(R.string.new_effort_launch_detail_message, campaignName, effortName)
            StandardDialogFragment.newInstance(
                999,
                displayType = 0,
                title = resources.getString(R.string.new_effort_launch_received_message),
                message = message
            ).show(supportFragmentManager, null)
        }
    }

    /*
     * Navigation interface
     */

    override fun goToLoadingFragment() {
        // Not added to the back stack, so Back cannot return to whatever the container held
        // before.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_container, LoadingFragment.newInstance()).commit()
    }

    override fun goToDrawerFragment() {
        // Named "drawer" on the back stack, so Back returns to the previous screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_container, NavigationFragment.newInstance())
            .addToBackStack("drawer").commit()
    }

    override fun selectItem(
        exitingFragment: Fragment,
        originPosition: Int,
        originView: View,
        item: LocationRowDisplayable,
    ) {
        // Dispatches on the row's runtime type; an item of none of these four types causes no
        // navigation.
        when (item) {
            is Location -> navigateLocation(exitingFragment, originPosition, originView, item)
            is Address -> navigateAddress(exitingFragment, originPosition, originView, item)
            is SubAddress -> navigateSubAddress(exitingFragment, originPosition, originView, item)
            is Person -> navigatePerson(exitingFragment, originPosition, originView, item)
        }
    }

    private fun navigateLocation(
        exitingFragment: Fragment,
        originPosition: Int,
        originView: View,
        location: Location,
    ) {
        // A location with exactly one address skips its own detail list and goes straight to that
        // address's screen.
        if (location.addresses.size == 1) {
            navigateAddress(
                exitingFragment,
                originPosition,
                originView,
                location.addresses.first()
            )
        } else {
            // The tag is the exiting fragment's class name plus the row position, for example the
            // class name followed by "3" for the fourth row. It is given to the new fragment and
            // used as the shared-element transition name on originView, while the back-stack entry
            // is named by the location id.
            val fragTag = exitingFragment.javaClass.name + originPosition
            navigate(
                exitingFragment,
                ListDetailFragment.newInstance(fragTag, null, location.id),
                location.id,
                originPosition,
                originView,
                fragTag
            )
        }
    }

    private fun navigateAddress(
        exitingFragment: Fragment,
        originPosition: Int,
        originView: View,
        address: Address,
    ) {
        // Counts only sub-addresses whose status is visible; a null list counts as 0. For an
        // address with 3 sub-addresses of which 1 is visible, the count is 1 and the else branch
        // runs.
        val nonFilteredSubAddresses = address.subAddresses?.filter { it.status.isVisible() }?.size ?: 0

        when {
            // A single-person address with no visible sub-addresses opens that person's survey
            // directly; if the people list is null or empty, goToSurvey receives null and does not
            // navigate.
            address.singlePerson && nonFilteredSubAddresses == 0 -> {
                goToSurvey(exitingFragment, originPosition, originView, address.people?.firstOrNull())
            }

            // With no visible sub-addresses the address id goes in the third argument of the
            // disposition list, whereas the detail list below takes it in the second.
            nonFilteredSubAddresses == 0 -> {
                val fragTag = exitingFragment.javaClass.name + originPosition
                navigate(
                    exitingFragment,
                    ListDetailDispositionFragment
                        .newInstance(fragTag, null, address.id),
                    address.addressName,
                    originPosition,
                    originView,
                    fragTag
                )
            }

            else -> {
                // Visible sub-addresses exist, so the detail list is opened for this address.
                val fragTag = exitingFragment.javaClass.name + originPosition
                navigate(
                    exitingFragment,
                    ListDetailFragment.newInstance(fragTag, address.id, null),
                    address.addressName,
                    originPosition,
                    originView,
                    fragTag
                )
            }
        }
    }

    private fun navigateSubAddress(
        exitingFragment: Fragment,
        originPosition: Int,
        originView: View,
        subAddress: SubAddress,
    ) {
        // Mirrors the single-person rule for addresses: one person means the survey opens
        // directly, otherwise the sub-address's disposition list opens.
        if (subAddress.singlePerson) {
            goToSurvey(
                exitingFragment, originPosition, originView, subAddress.people.firstOrNull()
            )
        } else {
            val fragTag = exitingFragment.javaClass.name + originPosition
            navigate(
                exitingFragment,
                ListDetailDispositionFragment
                    .newInstance(fragTag, subAddress.id, null),
                subAddress.name,
                originPosition,
                originView,
                fragTag
            )
        }
    }

    private fun navigatePerson(
        exitingFragment: Fragment,
        originPosition: Int,
        originView: View,
        person: Person,
    ) {
        // A person row always opens the survey, with the same tag rule as other rows.
        goToSurvey(exitingFragment, originPosition, originView, person)
    }

    override fun goToNewPerson(exitingFragment: Fragment) {
        // Uses a fixed "newperson" suffix instead of a row position, and passes a null person id
        // to the survey.
        val fragTag = exitingFragment.javaClass.name + "newperson"
        navigateSlideUp(
            exitingFragment,
            SurveyFragment.newInstance(fragTag, personId = null),
            "survey"
        )
    }

    override fun goToSurvey(
        exitingFragment: Fragment,
        originPosition: Int,
        originView: View,
        person: Person?,
    ) {
        // The analytics event is logged before the null check, so it is recorded even when
        // navigation is abandoned.
        TCAnalytics.logEvent(TCAnalyticsEvent.Survey)
        if (person == null) {
            // A null person only reports a message to the crash reporter and leaves the current
            // screen in place.
            CrashReporter.logMessage("Person null when attempting to navigate to survey")
            return
        }
        val fragTag = exitingFragment.javaClass.name + originPosition
        navigateSlideUp(
            exitingFragment,
            SurveyFragment.newInstance(fragTag, person.guid),
            "survey"
        )
    }

    override fun goToPersonInfo(exitingFragment: Fragment, personId: String) {
        // The person id is used only to build the tag given to the new fragment.
        val fragTag = exitingFragment.javaClass.name + "personInfo" + personId
        navigateSlideUp(exitingFragment, PersonInfoFragment.newInstance(fragTag), "personInfo")
    }

    override fun goToDisposition(
        exitingFragment: Fragment,
        title: String,
        answersCollected: Boolean,
        dispositionHousehold: Boolean,
    ) {
        navigateSlideUp(
            exitingFragment,
            DispositionFragment.newInstance(title, answersCollected, dispositionHousehold),
            "disposition"
        )
    }

    override fun goToSignature(exitingFragment: Fragment, title: String) {
        navigateSlideUp(
            exitingFragment,
            SignatureModalFragment.newInstance(title),
            "signature"
        )
    }

    override fun goToListFilter(exitingFragment: Fragment) {
        navigateSlideUp(
            exitingFragment,
            ListFilterFragment.newInstance(),
            "list_filter"
        )
    }

    override fun goToEffortList(exitingFragment: Fragment) {
        navigateSlideUpClearBackstack(
            exitingFragment,
            EffortListFragment.newInstance()
        )
    }

    /**
     * The exiting fragment fades out for the platform's short animation time, and the new one
     * slides in from the bottom. When it is popped, its return transition falls back to that enter
     * slide, so it leaves toward the bottom.
     */
    private fun navigateSlideUp(
        exitingFragment: Fragment,
        newFragment: Fragment,
        fragmentTag: String,
    ) {
        exitingFragment.exitTransition = Fade().apply {
            duration = resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong()!!
        }
        // Clearing reenterTransition stops the exit fade from being replayed when this fragment
        // comes back after a pop.
        exitingFragment.reenterTransition = null

        newFragment.enterTransition = Slide(Gravity.BOTTOM)
        // Applies when something later replaces the new fragment, moving it out toward the top.
        newFragment.exitTransition = Slide(Gravity.TOP)

        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_container, newFragment)
            .addToBackStack(fragmentTag)
            .commit()
    }

    /**
     * Same animations as navigateSlideUp, but the transaction is not added to the back stack, so
     * Back does not return to the exiting fragment through it.
     */
    private fun navigateSlideUpClearBackstack(
        exitingFragment: Fragment,
        newFragment: Fragment,
    ) {
        exitingFragment.exitTransition = Fade().apply {
            duration = resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong()!!
        }
        exitingFragment.reenterTransition = null

        newFragment.enterTransition = Slide(Gravity.BOTTOM)
        newFragment.exitTransition = Slide(Gravity.TOP)

        // Earlier back-stack entries are not removed by this transaction.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_container, newFragment)
            .commit()
    }

    @Suppress("unused")
    private fun navigateExpand(
        exitingFragment: Fragment,
        newFragment: Fragment,
        fragmentTag: String,
        originView: View,
        transitionName: String,
    ) {
        // The origin view's transition name must match the one given to addSharedElement so the
        // shared element can be paired.
        ViewCompat.setTransitionName(originView, transitionName)
        exitingFragment.exitTransition = Fade().apply {
            duration = resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong()!!
        }
        exitingFragment.reenterTransition = null

        // Moves the shared element's bounds, transform and image matrix together as the new
        // fragment appears, and in reverse on return.
        val newFrgTransSet = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
            addTransition(ChangeImageTransform())
        }

        newFragment.sharedElementEnterTransition = newFrgTransSet
        newFragment.sharedElementReturnTransition = newFrgTransSet

        // The app bar is shared too, under its own transition name, so it stays in place instead
        // of fading with the exiting fragment.
        val toolbar = findViewById<View>(R.id.appBarLayout)

        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_container, newFragment)
            .addToBackStack(fragmentTag)
            .addSharedElement(originView, transitionName)
            .addSharedElement(toolbar, toolbar.transitionName)
            .commit()
    }

    /**
     * fragmentTag names the back-stack entry and transitionName names the shared element; callers
     * pass the row tag as transitionName and an id or display name as fragmentTag.
     */
    private fun navigate(
        exitingFragment: Fragment,
        newFragment: Fragment,
        fragmentTag: String,
        originPosition: Int,
        originView: View?,
        transitionName: String,
    ) {
        // With an origin view the row expands into the new screen along with the app bar; without
        // one a plain replace is committed with no custom transitions.
        if (originView != null) {
            ViewCompat.setTransitionName(originView, transitionName)
            exitingFragment.exitTransition = Fade().apply {
                duration = resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong()!!
            }
            exitingFragment.reenterTransition = null

            val newFrgTransSet = TransitionSet().apply {
                addTransition(ChangeBounds())
                addTransition(ChangeTransform())
                addTransition(ChangeImageTransform())
            }

            newFragment.sharedElementEnterTransition = newFrgTransSet
            newFragment.sharedElementReturnTransition = newFrgTransSet

            val toolbar = findViewById<View>(R.id.appBarLayout)

            supportFragmentManager.beginTransaction()
                .replace(R.id.main_activity_container, newFragment)
                .addToBackStack(fragmentTag)
                .addSharedElement(originView, transitionName)
                .addSharedElement(toolbar, toolbar.transitionName)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_activity_container, newFragment)
                .addToBackStack(fragmentTag)
                .commit()
        }
    }

    override fun goToLogout() {
        // Like the loading screen, logout is not added to the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_activity_container, LogoutFragment.newInstance()).commit()
    }

    override fun goToStart() {
        // Hands control back to RoutingActivity without animation, and finish removes this
        // activity so Back cannot return to the logged-in screens.
        val intent = Intent(this, RoutingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        // Zero resources suppress this activity's own enter and exit animations for the switch.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onBackPressed() {
        var result = false
        // Every fragment in the manager that implements OnBackPressed is called, not only the
        // visible one.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is OnBackPressed) {
                // the last fragment handling back presses decides whether super consumes the event
                result = fragment.onBackPressed()
            }
        }

        // super handles the press (popping the back stack or closing the activity) only when the
        // deciding fragment returned false or no fragment implements OnBackPressed.
        if (!result) {
            super.onBackPressed()
        }
    }

    /**
     * Maps each new-effort job id to whether its completion dialog is still pending: true while
     * pending, false once shown.
     */
    private var processingWorkMap = HashMap<ParcelUuid, Boolean>()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checks only the start of a gesture, so drags that begin inside the field are not
        // interrupted.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                // The global visible rect and the raw touch coordinates are both in screen
                // coordinates, so they can be compared directly. For a field at
                // (0,100)-(1080,250), a tap at (540,600) falls outside and dismisses the keyboard.
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hidden using the field's own window token, since the keyboard is attached to
                    // that window.
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so a tap that dismisses the keyboard still reaches the
        // view underneath.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Save State
     */

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved beside PersonCommunicationViewModel's state so that onCreate restores both from
        // the same bundle.
        outState.putSerializable(PROCESSING_WORK, processingWorkMap)
        personCommunicationViewModel.saveState(outState)
    }
}
