/*
 * Shows the disposition options, lets the user pick one, add notes and submit, and runs warning
 * dialogs before submission. The fragment mostly relays: user actions and inputs are sent into
 * DispositionViewModel's channels, and the model's LiveData outputs drive the list, the notes
 * dialog, the warnings, errors and dismissal. People from the activity-scoped
 * PersonCommunicationViewModel, the answers-collected flag and the last known location are fed in
 * once the activity exists. Dialog button callbacks come back through the two dialog action
 * interfaces and are routed by dialog id.
 */
package com.galvanor.android.views.survey.disposition

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.models.Disposition
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.util.metrics.TCEventParameters
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.views.OnBackPressed
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.list.SharedElementTransitionFragment
import com.galvanor.android.views.survey.PersonCommunicationViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

// Falls back to the raw key when no string resource with that name exists
internal fun Disposition.translatedDescription(resources: Resources, packageName: String): String {
    val id = resources.getIdentifier(descriptionKey, "string", packageName)
    return if (id == 0) descriptionKey else resources.getString(id)
}

class DispositionFragment : SharedElementTransitionFragment(R.id.dispositionFragmentLayout),
    Injectable, OnBackPressed,
    NotesInputDialogFragment.NotesInputDialogActions,
    StandardDialogFragment.StandardDialogActions {

    /**
     * Must be injected before onActivityCreated, which uses it to build viewModel; a lateinit read
     * before then throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal lateinit var viewModel: DispositionViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Stays null if the fragment has no activity in onActivityCreated, and then an empty people
     * list is sent.
     */
    private var personCommunicationViewModel: PersonCommunicationViewModel? = null

    /**
     * Both flags are read from the arguments, and a missing value becomes false.
     * dispositionHousehold decides how far dismissAfterSubmit pops the back stack.
     */
    private var answersCollected: Boolean = false
    private var dispositionHousehold: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.disposition_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)
        val activity = activity as AppCompatActivity?
        activity?.setSupportActionBar(view?.findViewById(R.id.toolbar))

        val actionBar = activity?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_close_forground_24dp)

        // viewModel has to be assigned before enableLocation and the observers below, because all
        // of them read this lateinit property.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DispositionViewModel::class.java)

        activity?.let {
            personCommunicationViewModel = ViewModelProvider(it).get(PersonCommunicationViewModel::class.java)
        }

        enableLocation()

        val dispositionTitle = arguments?.getString(TITLE)
        answersCollected = arguments?.getBoolean(ANSWERS_COLLECTED) ?: false
        dispositionHousehold = arguments?.getBoolean(DISPOSITION_HOUSEHOLD) ?: false

        actionBar?.title = dispositionTitle

        // These sends run in a coroutine on the view's lifecycle scope, so they are dropped if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.people.send(personCommunicationViewModel?.people ?: listOf())
            viewModel.answersCollected.send(answersCollected)
        }

        // Setup recycler view, adapter, divider, and layout manager
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val layoutManager = LinearLayoutManager(context)
        // The adapter starts empty and the options observer fills it. Each tap sends the chosen
        // option to selectDispositionOption, and what follows comes back through the observers
        // below.
        val adapter = DispositionAdapter(listOf(), requireActivity().packageName) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.selectDispositionOption.send(it)
            }
        }

        val dispositionsRecyclerView: RecyclerView = requireView().findViewById(R.id.dispositionRecyclerView)
        dispositionsRecyclerView.layoutManager = layoutManager
        dispositionsRecyclerView.adapter = adapter
        dispositionsRecyclerView.addItemDecoration(divider)

        viewModel.options.observe(
            viewLifecycleOwner,
            Observer { options ->
                adapter.dispositions = options
                // The whole list is swapped, so every row is rebound.
                adapter.notifyDataSetChanged()
            }
        )

        viewModel.submitSuccess.observe(
            viewLifecycleOwner,
            Observer {
                dismissAfterSubmit(it)
            }
        )

        viewModel.showNotes.observe(
            viewLifecycleOwner,
            Observer {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionNotes, mapOf(TCEventParameters.DispositionID to it.disposition.dispositionId.toString()))
                // Making this fragment the target lets the dialog reach its
                // NotesInputDialogActions callbacks, submitClick and cancelClick. The dialog is
                // titled with the translated description and prefilled with the option's current
                // notes.
                val notesFragment = NotesInputDialogFragment.newInstance(it.disposition.translatedDescription(resources, requireActivity().packageName), it.notes)
                notesFragment.setTargetFragment(this, 0)
                this@DispositionFragment.activity?.supportFragmentManager?.let { fragmentManager ->
                    notesFragment.show(fragmentManager, null)
                }
            }
        )

        viewModel.warnDispositionManyPeople.observe(
            viewLifecycleOwner,
            Observer {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionWarningMultiplePeople)
                warningPeopleCount(it)
            }
        )

        viewModel.warnAnswersCollected.observe(
            viewLifecycleOwner,
            Observer {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionWarningAnswersCollected)
                warningAnswersCollected()
            }
        )

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            showError(it.buildMessage(context))
        })
    }

    /**
     * With fine location granted, the last known fix is sent, and that fix may itself be null.
     * Without the permission, null is sent at once. No permission is requested here, and on the
     * granted path only a successful lookup sends a value.
     */
    private fun enableLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The scope is captured now because the success callback runs later, when reading
            // viewLifecycleOwner could throw if the view is gone.
            val viewScope = viewLifecycleOwner.lifecycleScope
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                viewScope.launch {
                    viewModel.currentLocation.send(location)
                }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.currentLocation.send(null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button, drawn as a close icon, leaves without submitting.
            android.R.id.home -> run {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionCancel)
                dismiss()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun dismiss() {
        // Pops only the top back-stack entry, which returns to the previous screen.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun dismissAfterSubmit(people: Int) {
        TCAnalytics.logEvent(TCAnalyticsEvent.DispositionSubmit)
        // A non-household submission pops everything back to and including the entry named
        // "survey", closing the survey as well. A household submission pops only this screen.
        if (!dispositionHousehold) {
            activity?.supportFragmentManager?.popBackStack("survey", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            dismiss()
        }
    }

    override fun submitClick(notes: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null note is sent as an empty string, so the view model always receives text.
            viewModel.submitNotes.send(notes ?: "")
        }
    }

    /**
     * Cancelling the notes dialog sends nothing to the view model, so no submission follows.
     */
    override fun cancelClick() {}

    private fun warningPeopleCount(people: Int) {
        // The people count fills the placeholder in the warning text, and the dialog has no title.
        val message = resources.getString(R.string.multiple_dispositions_warning, people)
        val okText = resources.getString(R.string.ok)
        val cancelText = resources.getString(R.string.cancel)
        showDialog(DISPOSITION_MULTIPLE_WARNING, null, message, okText, cancelText)
    }

    private fun warningAnswersCollected() {
        val message = resources.getString(R.string.survey_started_dialog_message_disposition)
        val title = resources.getString(R.string.survey_started_dialog_title_disposition)
        val okText = resources.getString(R.string.ok)
        val cancelText = resources.getString(R.string.cancel)
        showDialog(DISPOSITION_SURVEY_STARTED, title, message, okText, cancelText)
    }

    /**
     * Continue on the multiple-people warning forces the submission. Continue on the
     * survey-started warning forces the notes dialog, whose submit then returns through
     * submitClick.
     */
    override fun positiveButtonClick(dialogID: Int) {
        when (dialogID) {
            DISPOSITION_MULTIPLE_WARNING -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionWarningMultiplePeopleContinue)
                viewLifecycleOwner.lifecycleScope.launch { viewModel.forceSubmit.send(Unit) }
            }
            DISPOSITION_SURVEY_STARTED -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionWarningAnswersCollectedContinue)
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.forceShowNotes.send(Unit)
                }
            }
        }
    }

    /**
     * Cancel only logs analytics, and the view model receives nothing.
     */
    override fun negativeButtonClick(dialogID: Int) {
        when (dialogID) {
            DISPOSITION_MULTIPLE_WARNING -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionWarningMultiplePeopleCancel)
            }
            DISPOSITION_SURVEY_STARTED -> {
                TCAnalytics.logEvent(TCAnalyticsEvent.DispositionWarningAnswersCollectedCancel)
            }
        }
    }

    override fun onBackPressed(): Boolean = false

    companion object {
        const val TITLE = "DispositionTitle"
        const val ANSWERS_COLLECTED = "AnswersCollected"
        const val DISPOSITION_HOUSEHOLD = "DispositionHousehold"
        /**
         * Dialog ids are passed to showDialog and matched again in the button callbacks, so the
         * two values must differ.
         */
        const val DISPOSITION_MULTIPLE_WARNING = 99837744
        const val DISPOSITION_SURVEY_STARTED = 99837745

        /**
         * Packs the title and both flags under the keys above, and onActivityCreated reads them
         * back.
         */
        fun newInstance(title: String?, answersCollected: Boolean, dispositionHousehold: Boolean): DispositionFragment {
            val dispositionFragment = DispositionFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putBoolean(ANSWERS_COLLECTED, answersCollected)
            args.putBoolean(DISPOSITION_HOUSEHOLD, dispositionHousehold)
            dispositionFragment.arguments = args
            return dispositionFragment
        }
    }
}
