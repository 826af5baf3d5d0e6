/*
 * Runs one survey screen, in which the fragment turns taps and the results coming from other
 * screens into messages on SurveyViewModel channels, and reacts to the view model's LiveData
 * outputs. Those outputs update the toolbar and navigation bar, swap the child fragment that shows
 * the current question, open confirmation dialogs, and trigger navigation or dismissal.
 * onActivityCreated wires everything in a fixed order: it builds the view models, then requests
 * the location, attaches listeners and observers, and sends the person id. Dialog button callbacks
 * send to more channels based on the dialog id, so the view model, not the fragment, decides what
 * happens next.
 */
package com.galvanor.android.views.survey

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.di.OrganizerViewModelFactory
import com.galvanor.android.models.Person
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCEventParameters
import com.galvanor.android.views.Navigation
import com.galvanor.android.views.OnBackPressed
import com.galvanor.android.views.PrimNavigation
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.list.SharedElementTransitionFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class SurveyFragment : SharedElementTransitionFragment(R.id.outerLayout), Injectable, PrimNavigation, OnBackPressed, StandardDialogFragment.StandardDialogActions {

    /**
     * Set by dependency injection; because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var abstractFactory: OrganizerViewModelFactory
    /**
     * Created in onActivityCreated, and every channel send and observer in this class relies on
     * that having happened first.
     */
    lateinit var viewModel: SurveyViewModel
    /**
     * Scoped to this fragment, so only owners that request it with this fragment as the store
     * share the same instance; its questionResult is forwarded to the survey view model.
     */
    private lateinit var communicationViewModel: SurveyQuestionCommunicationViewModel
    /**
     * Scoped to the activity, so it outlives this fragment; it stays null when onActivityCreated
     * runs without an attached activity, which silently skips the person-related work.
     */
    private var personCommunicationViewModel: PersonCommunicationViewModel? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.survey_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

        TCAnalytics.logEvent(TCAnalyticsEvent.SurveyVisited)

        setHasOptionsMenu(true)
        (activity as AppCompatActivity?)?.setSupportActionBar(view?.findViewById(R.id.toolbar))
        (activity as AppCompatActivity?)?.supportActionBar?.also { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_forground_24dp)
        }

        // The factory is built with this fragment, and the view model has to exist before
        // enableLocation on the next steps, because that method sends into
        // viewModel.currentLocationChannel.
        val factory = abstractFactory.create(this)
        viewModel = ViewModelProvider(this, factory)[SurveyViewModel::class.java]

        communicationViewModel = ViewModelProvider(this)
            .get(SurveyQuestionCommunicationViewModel::class.java)

        // Because the activity is the owner here, other fragments of the same activity get this
        // same instance and see the people list that this fragment writes.
        activity?.also {
            personCommunicationViewModel = ViewModelProvider(it)
                .get(PersonCommunicationViewModel::class.java)
        }

        // The location request must come after the view model is created, since both of its
        // branches send to one of its channels.
        enableLocation()

        view?.findViewById<Toolbar>(R.id.toolbar)
            ?.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.submit -> {
                        TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmit)
                        lifecycleScope.launch {
                            viewModel.submitTapChannel.send(Unit)
                        }
                    }
                }
                // Returning true for every item marks any toolbar menu click as handled, not only
                // submit.
                true
            }

        view?.findViewById<AppCompatButton>(R.id.personInfoButton)
            ?.setOnClickListener {
                lifecycleScope.launch {
                    viewModel.personInfoTapChannel.send(Unit)
                }
            }

        view?.findViewById<MaterialButton>(R.id.nextButton)
            ?.setOnClickListener {
                TCAnalytics.logEvent(TCAnalyticsEvent.NextQuestion)
                lifecycleScope.launch {
                    viewModel.nextTapChannel.send(Unit)
                }
            }

        // The view model emits the person to show, and the fragment only performs the navigation.
        viewModel.personInfo.observe(viewLifecycleOwner) { person ->
            goToPersonInfo(person)
        }

        view?.findViewById<MaterialButton>(R.id.previousButton)
            ?.setOnClickListener {
                TCAnalytics.logEvent(TCAnalyticsEvent.PrevQuestion)
                lifecycleScope.launch {
                    viewModel.previousTapChannel.send(Unit)
                }
            }

        view?.findViewById<AppCompatButton>(R.id.dispositionButton)
            ?.setOnClickListener {
                lifecycleScope.launch {
                    viewModel.dispositionTapChannel.send(Unit)
                }
            }

        viewModel.title.observe(viewLifecycleOwner) { title ->
            view?.findViewById<Toolbar>(R.id.toolbar)?.also {
                // A null title falls back to the new-survey string resource.
                it.title = title ?: getString(R.string.survey_title_new)
            }
        }

        viewModel.questionCounts.observe(viewLifecycleOwner) { questionCounts ->
            val headerText = getString(R.string.survey_question_header, questionCounts.first, questionCounts.second)
            view?.findViewById<SurveyNavigationLayout>(R.id.surveyNavigationLayout)?.also {
                it.setTitle(headerText)
            }
        }

        // Each transition type selects a slide direction: Next slides the new question in from the
        // right, Previous from the left, and None swaps it without animation.
        viewModel.question.observe(viewLifecycleOwner) { question ->
            when (question) {
                is QuestionTransition.None -> {
                    transitionWith(question.input, Animation.NONE)
                }
                is QuestionTransition.Next -> {
                    transitionWith(question.input, Animation.RIGHTTOLEFT)
                }
                is QuestionTransition.Previous -> {
                    transitionWith(question.input, Animation.LEFTTORIGHT)
                }
                is QuestionTransition.Loading -> {
                    TODO("implement when loading is handled")
                }
            }
            startTransition(view?.findViewById(R.id.prim_content)!!)
        }

        // The navigation bar hides or shows the next control according to the emitted boolean.
        viewModel.nextHidden.observe(viewLifecycleOwner) { shouldHide ->
            view?.findViewById<SurveyNavigationLayout>(R.id.surveyNavigationLayout)?.also {
                it.setNextHidden(shouldHide)
            }
        }

        // The emitted value is a string resource id, which is resolved and shown in a short toast
        // centred on screen.
        viewModel.nextDisabledToast.observe(viewLifecycleOwner) { messageRes ->
            Toast.makeText(activity, getString(messageRes), Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }

        // Being on the first question hides the previous control; onBackPressed reads the same
        // value to choose between cancelling and stepping back.
        viewModel.isFirstQuestion.observe(viewLifecycleOwner) { shouldHide ->
            view?.findViewById<SurveyNavigationLayout>(R.id.surveyNavigationLayout)?.also {
                it.setPreviousHidden(shouldHide)
            }
        }

        // The person id comes from the fragment arguments set in newInstance and is null when none
        // was given.
        lifecycleScope.launch {
            viewModel.personIdChannel.send(arguments?.getString(PERSON_GUID))
        }

        viewModel.dismiss.observe(viewLifecycleOwner) {
            dismissView()
        }

        // The emitted value is destructured into the person and a flag saying whether submission
        // succeeded, which is then passed on as the answers-collected flag.
        viewModel.disposition.observe(viewLifecycleOwner) { (person, submitSuccessful) ->
            goToDisposition(person, submitSuccessful)
        }

        viewModel.submissionError.observe(viewLifecycleOwner) { partialReason ->
            showPartialAlertFor(partialReason)
        }

        viewModel.discardChanges.observe(viewLifecycleOwner) {
            TCAnalytics.logEvent(TCAnalyticsEvent.SurveyWarningDiscard)
            showDiscardAlert()
        }

        // Answers produced by question child fragments reach the survey logic only through this
        // relay into resultChannel.
        communicationViewModel.questionResult.observe(viewLifecycleOwner) { input ->
            lifecycleScope.launch {
                viewModel.resultChannel.send(input)
            }
        }

        // Edits made on another screen of the same activity come back here and are forwarded to
        // the view model.
        personCommunicationViewModel?.personChanged?.observe(viewLifecycleOwner) { person ->
            lifecycleScope.launch {
                viewModel.personChangedChannel.send(person)
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { wrapper ->
           showError(wrapper.buildMessage(context))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button, shown with the close icon, sends a cancel request instead of leaving
        // directly, so the view model chooses between emitting dismiss and discardChanges.
        return if (item.itemId == android.R.id.home) {
                lifecycleScope.launch {
                    viewModel.cancelTapChannel.send(Unit)
                }
                true
            } else {
                super.onOptionsItemSelected(item)
            }
    }

    /**
     * The person is published as a one-element list on the activity-scoped model before
     * navigating. The host activity must implement Navigation, because a non-null activity of any
     * other type makes the cast throw.
     */
    private fun goToPersonInfo(person: Person) {
        TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfo)
        // Inside apply, this refers to the activity, so the fragment is passed with
        // this@SurveyFragment; nothing happens when the fragment is detached.
        activity?.apply {
            personCommunicationViewModel?.people = listOf(person)
            (activity as Navigation?)?.goToPersonInfo(this@SurveyFragment, person.guid)
        }
    }

    /**
     * The answers flag is logged as a string parameter and also passed to the disposition screen
     * along with the person's full name.
     */
    private fun goToDisposition(person: Person, answersCollected: Boolean) {
        TCAnalytics.logEvent(TCAnalyticsEvent.DispositionPerson, mapOf(TCEventParameters.AnswersCollected to answersCollected.toString()))
        personCommunicationViewModel?.people = listOf(person)
        (activity as Navigation?)?.goToDisposition(this, person.fullName, answersCollected)
    }

    override fun goToSignatureModal(person: Person) {
        (activity as Navigation?)?.goToSignature(this, person.fullName)
    }

    /**
     * The shared people list is cleared before the activity's most recent back-stack entry is
     * popped.
     */
    private fun dismissView() {
        TCAnalytics.logEvent(TCAnalyticsEvent.SurveyDismiss)
        personCommunicationViewModel?.people = emptyList()
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Only the fine-location permission is checked. Either way the view model receives a value:
     * the last known location when the permission is granted, or null right away when it is not.
     */
    private fun enableLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last known location delivered by Play Services may itself be null, and that null
            // is forwarded as it is.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                lifecycleScope.launch {
                    viewModel.currentLocationChannel.send(location)
                }
            }
        } else {
            lifecycleScope.launch {
                viewModel.currentLocationChannel.send(null)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.survey, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun transitionWith(input: QuestionInput, animation: Animation) {
        transitionTo(animation, SurveyFragmentFactory.getFragmentTag(input), input)
    }

    /**
     * Replaces the question in fragmentContainer, reusing a child fragment already registered
     * under the tag when one exists, so earlier questions are rebuilt from their existing instance
     * instead of a new one.
     */
    private fun transitionTo(animation: Animation, tag: String, input: QuestionInput) {
        childFragmentManager.beginTransaction().apply {
            when (animation) {
                // The four animations are enter, exit, pop-enter and pop-exit. Going forward, the
                // new question enters from the right and the old one leaves to the left, and a
                // back-stack pop plays the mirror image.
                Animation.RIGHTTOLEFT -> setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                Animation.LEFTTORIGHT -> setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
                Animation.NONE -> { }
            }
            childFragmentManager.findFragmentByTag(tag)?.also {
                replace(R.id.fragmentContainer, SurveyFragmentFactory.existingFragmentFor(input, it), tag)
            } ?: run {
                replace(R.id.fragmentContainer, SurveyFragmentFactory.newFragmentFor(input), tag)
            }
            // commit is asynchronous, so the new child fragment is not attached when this method
            // returns.
            commit()
        }
    }

    /**
     * Back is always consumed: on the first question it behaves like the close button, and on any
     * other question it behaves like previous.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isFirstQuestion.value == true) {
            lifecycleScope.launch {
                viewModel.cancelTapChannel.send(Unit)
            }
        } else {
            lifecycleScope.launch {
                viewModel.previousTapChannel.send(Unit)
            }
        }
        return true
    }

    /**
     * Three of the reasons log an analytics event. EMPTY_PERSON logs nothing but still shows a
     * dialog, and any reason outside the four handled ones returns early without a dialog.
     */
    private fun showPartialAlertFor(reason: SubmitPartialReason) {
        when (reason) {
            SubmitPartialReason.INCOMPLETE_SURVEY -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningIncompleteNotAtEnd)
            }
            SubmitPartialReason.SKIPPED_QUESTIONS -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningIncompleteSkipped)
            }
            SubmitPartialReason.INCOMPLETE_PERSON -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningMissingFields)
            }
            else -> { /* Nothing */ }
        }

        val title = when (reason) {
            SubmitPartialReason.INCOMPLETE_SURVEY -> resources.getString(R.string.survey_complete_incomplete_title)
            SubmitPartialReason.SKIPPED_QUESTIONS -> resources.getString(R.string.survey_complete_skipped_questions_title)
            SubmitPartialReason.INCOMPLETE_PERSON -> resources.getString(R.string.survey_complete_dialog_title_review_incomplete)
            SubmitPartialReason.EMPTY_PERSON -> resources.getString(R.string.survey_complete_dialog_title_empty_person)
            else -> return
        }

        val message = when (reason) {
            SubmitPartialReason.INCOMPLETE_SURVEY -> resources.getString(R.string.survey_complete_incomplete_message)
            SubmitPartialReason.SKIPPED_QUESTIONS -> resources.getString(R.string.survey_complete_skipped_questions_message)
            SubmitPartialReason.INCOMPLETE_PERSON -> resources.getString(R.string.survey_complete_dialog_message_review_incomplete)
            SubmitPartialReason.EMPTY_PERSON -> resources.getString(R.string.survey_complete_dialog_message_empty_person)
            else -> return
        }

        val positiveButton = when (reason) {
            SubmitPartialReason.INCOMPLETE_SURVEY -> resources.getString(R.string.survey_complete_incomplete_button)
            SubmitPartialReason.SKIPPED_QUESTIONS -> resources.getString(R.string.survey_complete_skipped_questions_button)
            SubmitPartialReason.INCOMPLETE_PERSON -> resources.getString(R.string.survey_missing_fields_enter)
            SubmitPartialReason.EMPTY_PERSON -> resources.getString(R.string.survey_empty_person_submit_without)
            else -> return
        }

        val negativeButton = when (reason) {
            SubmitPartialReason.INCOMPLETE_SURVEY -> resources.getString(R.string.survey_complete_dialog_cancel)
            SubmitPartialReason.SKIPPED_QUESTIONS -> resources.getString(R.string.survey_complete_dialog_cancel)
            SubmitPartialReason.INCOMPLETE_PERSON -> resources.getString(R.string.survey_missing_fields_submit_without)
            SubmitPartialReason.EMPTY_PERSON -> resources.getString(R.string.survey_empty_person_enter)
            else -> return
        }

        // Only the incomplete-person dialog gets a neutral label, the cancel string, because it is
        // the one dialog whose positive and negative buttons both lead somewhere.
        val neutralButton = when (reason) {
            SubmitPartialReason.INCOMPLETE_PERSON -> resources.getString(R.string.survey_complete_dialog_cancel)
            else -> ""
        }

        // The two survey-completeness reasons share one dialog id, so positiveButtonClick handles
        // both the same way.
        val tag = when (reason) {
            SubmitPartialReason.INCOMPLETE_SURVEY, SubmitPartialReason.SKIPPED_QUESTIONS -> SUBMIT_PARTIAL_ALERT_TAG
            SubmitPartialReason.INCOMPLETE_PERSON -> SUBMIT_MISSING_FIELDS_ALERT_TAG
            SubmitPartialReason.EMPTY_PERSON -> SUBMIT_EMPTY_PERSON_ALERT_TAG
            else -> return
        }

        showDialog(tag, title, message, positiveButton, negativeButton, neutralButton)
    }

    private fun showDiscardAlert() {
        val title = resources.getString(R.string.survey_complete_dialog_title_discard)
        val message = resources.getString(R.string.survey_complete_dialog_message_discard)
        val positiveButton = resources.getString(R.string.survey_complete_dialog_discard)
        val negativeButton = resources.getString(R.string.survey_complete_dialog_cancel)

        showDialog(DISCARD_CHANGES_ALERT_TAG, title, message, positiveButton, negativeButton)
    }

    /**
     * For EMPTY_PERSON, positive submits and negative opens the person fields, which is the
     * reverse of INCOMPLETE_PERSON. The button labels chosen in showPartialAlertFor must stay in
     * step with this mapping and with negativeButtonClick.
     */
    override fun positiveButtonClick(dialogId: Int) {
        when (dialogId) {
            SUBMIT_PARTIAL_ALERT_TAG -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningIncompleteContinue)
                lifecycleScope.launch {
                    // Continuing past the incomplete or skipped-questions warning uses
                    // forceSubmitChannel rather than the normal submit path.
                    viewModel.forceSubmitChannel.send(Unit)
                }
            }
            SUBMIT_MISSING_FIELDS_ALERT_TAG -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningMissingFieldsUpdate)
                lifecycleScope.launch {
                    viewModel.personInfoCompleteFieldsChannel.send(Unit)
                }
            }
            SUBMIT_EMPTY_PERSON_ALERT_TAG -> {
                lifecycleScope.launch {
                    viewModel.submitTapChannel.send(Unit)
                }
            }
            DISCARD_CHANGES_ALERT_TAG -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveyWarningDiscardContinue)
                lifecycleScope.launch {
                    // Confirming discard goes through forceDismissChannel rather than
                    // cancelTapChannel.
                    viewModel.forceDismissChannel.send(Unit)
                }
            }
        }
    }

    /**
     * Cancelling either survey warning only logs an event. For the two person dialogs the negative
     * button still acts, either submitting or opening the person fields.
     */
    override fun negativeButtonClick(dialogId: Int) {
        when (dialogId) {
            SUBMIT_PARTIAL_ALERT_TAG -> TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningIncompleteCancel)
            SUBMIT_MISSING_FIELDS_ALERT_TAG -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningMissingFieldsContinue)
                lifecycleScope.launch {
                    viewModel.submitTapChannel.send(Unit)
                }
            }
            SUBMIT_EMPTY_PERSON_ALERT_TAG -> {
                lifecycleScope.launch {
                    viewModel.personInfoCompleteFieldsChannel.send(Unit)
                }
            }
            DISCARD_CHANGES_ALERT_TAG -> TCAnalytics.logEvent(TCAnalyticsEvent.SurveyWarningDiscardCancel)
        }
    }

    /**
     * The neutral button exists only on the missing-fields dialog, and its click is only logged.
     */
    override fun neutralButtonClick(dialogId: Int) {
        if (dialogId == SUBMIT_MISSING_FIELDS_ALERT_TAG) {
            TCAnalytics.logEvent(TCAnalyticsEvent.SurveySubmitWarningMissingFieldsCancel)
        }
    }

    /**
     * Selects which set of custom animations transitionTo applies.
     */
    private enum class Animation {
        LEFTTORIGHT, RIGHTTOLEFT, NONE
    }

    companion object {

        /**
         * These ids are passed to showDialog and come back as dialogId in the button callbacks, so
         * each dialog needs its own distinct value.
         */
        const val DISCARD_CHANGES_ALERT_TAG = 298395
        const val SUBMIT_PARTIAL_ALERT_TAG = 234553
        const val SUBMIT_MISSING_FIELDS_ALERT_TAG = 234554
        const val SUBMIT_EMPTY_PERSON_ALERT_TAG = 234555
        const val FRAGMENT_TAG = "survey"
        /**
         * Argument key under which newInstance stores the person id that onActivityCreated later
         * reads.
         */
        const val PERSON_GUID = "PersonId"

        /**
         * Stores the shared-element transition name and the person id, which may be null, in the
         * arguments so both are available after the fragment is recreated.
         */
        fun newInstance(transitionName: String, personId: String?): SurveyFragment {
            return SurveyFragment().apply {
                arguments = Bundle().apply {
                    putString(TRANSITION_NAME_KEY, transitionName)
                    putString(PERSON_GUID, personId)
                }
            }
        }
    }
}
