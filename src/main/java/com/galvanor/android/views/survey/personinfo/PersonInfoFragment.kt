/*
 * Shows a person's fields in an editable list and passes every user action to PersonInfoViewModel
 * through its channels, reacting to the LiveData that model exposes. On start, the person held by
 * the activity-scoped PersonCommunicationViewModel is sent into personChannel. The resulting
 * personFields are bound to PersonFieldsAdapter, and each edit returns to the model through
 * itemEditChannel. Save, cancel, back and dialog buttons each send Unit on their own channel, and
 * the model answers through promptRequiredEmpty, promptDiscardChanges, dismiss or personChanged.
 * Focus, text selection and scroll position are saved in onSaveInstanceState and reapplied in the
 * personFields observer.
 */
package com.galvanor.android.views.survey.personinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.di.OrganizerViewModelFactory
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.util.metrics.TCAnalytics
import com.galvanor.android.util.metrics.TCAnalyticsEvent
import com.galvanor.android.views.OnBackPressed
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.list.SharedElementTransitionFragment
import com.galvanor.android.views.survey.PersonCommunicationViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class PersonInfoFragment :
	SharedElementTransitionFragment(R.id.outerLayout),
	Injectable,
	OnBackPressed, StandardDialogFragment.StandardDialogActions {

	companion object {
		/**
		 * Dialog ids passed to showDialog and matched again in positiveButtonClick and
		 * negativeButtonClick to tell the two alerts apart.
		 */
		const val PERSON_INFO_MISSING_FIELDS_ALERT_TAG = 234554
		const val PERSON_INFO_DISCARD_CHANGES_ALERT_TAG = 234555
		/**
		 * Bundle keys for saved state; the scroll entry holds the first visible position, or the
		 * focused row's bottom when a row has focus.
		 */
		const val PERSON_INFO_FOCUS_POSITION_VIEW_ID = "PERSON_INFO_FOCUS_POSITION_VIEW_ID"
		const val PERSON_INFO_FOCUS_SELECTION_START = "PERSON_INFO_FOCUS_SELECTION_START"
		const val PERSON_INFO_FOCUS_SELECTION_END = "PERSON_INFO_FOCUS_SELECTION_END"
		const val PERSON_INFO_SCROLL_POSITION = "PERSON_INFO_FOCUS_SCROLL_POSITION"

		/**
		 * The transition name is stored in the arguments under TRANSITION_NAME_KEY.
		 */
		fun newInstance(transitionName: String): PersonInfoFragment {
			return PersonInfoFragment().apply {
				arguments = Bundle().apply {
					putString(TRANSITION_NAME_KEY, transitionName)
				}
			}
		}
	}

	@Inject
	lateinit var abstractFactory: OrganizerViewModelFactory

	lateinit var viewModel: PersonInfoViewModel
	/**
	 * Scoped to the activity rather than to this fragment, so its person outlives this screen; it
	 * stays null if activity is null.
	 */
	var personCommunicationViewModel: PersonCommunicationViewModel? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.person_info_fragment, container, false)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoVisited)
		setHasOptionsMenu(true)

		val activity = activity as AppCompatActivity?
		activity?.setSupportActionBar(view?.findViewById(R.id.toolbar))
		activity?.supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setHomeAsUpIndicator(R.drawable.ic_close_forground_24dp)
		}

		// The adapter starts with an empty list; the personFields observer assigns the real
		// fields.
		val layoutManager = LinearLayoutManager(context)
		val adapter = PersonFieldsAdapter(
			listOf(),
			resources,
			onRecyclerViewItemEdited
		)
		requireView().findViewById<RecyclerView>(R.id.personFieldsRecycleView).apply {
			this.layoutManager = layoutManager
			this.adapter = adapter
		}

		// abstractFactory has to be injected before this point, because the view model is built
		// from it.
		val factory = abstractFactory.create(this)
		viewModel = ViewModelProvider(this, factory).get(PersonInfoViewModel::class.java)
		activity?.let {
			personCommunicationViewModel = ViewModelProvider(it).get(PersonCommunicationViewModel::class.java)
		}

		// Sends the shared person into the view model once per view creation; if there is no
		// person, nothing is sent.
		viewLifecycleOwner.lifecycleScope.launch {
			personCommunicationViewModel?.person?.let {
				viewModel.personChannel.send(it)
			}
		}

		// Returns true for every item, so all toolbar clicks are consumed, but only save reaches
		// the view model.
		requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
			if (item.itemId == R.id.save) {
				viewLifecycleOwner.lifecycleScope.launch { viewModel.saveTapChannel.send(Unit) }
			}
			true
		}
		viewModel.personFields.observe(viewLifecycleOwner) { fields ->
			adapter.personFieldsData = fields
			// savedInstanceState is captured by the observer, so this restore runs again on every
			// later emission of personFields.
			if (savedInstanceState != null) {
				val focusPositionViewId = savedInstanceState.getInt(PERSON_INFO_FOCUS_POSITION_VIEW_ID)
				adapter.setFocusAfterConfigurationChange(
					focusPositionViewId,
					savedInstanceState.getInt(PERSON_INFO_FOCUS_SELECTION_START),
					savedInstanceState.getInt(PERSON_INFO_FOCUS_SELECTION_END)
				)
				// With no saved focus, the first visible position taken in onSaveInstanceState is
				// restored instead.
				if (focusPositionViewId != -1) {
					// Turns the saved focus view id back into an adapter position; for example, an
					// id of PERSON_FIELDS_BASE_FOCUS_VIEW_ID + 4 scrolls to position 3.
					requireView().findViewById<RecyclerView>(R.id.personFieldsRecycleView).scrollToPosition(focusPositionViewId - PersonFieldsAdapter.PERSON_FIELDS_BASE_FOCUS_VIEW_ID - 1)
				} else {
					requireView().findViewById<RecyclerView>(R.id.personFieldsRecycleView).scrollToPosition(savedInstanceState.getInt(PERSON_INFO_SCROLL_POSITION))
				}
			} else {
				// With no saved state, each position gets a fresh focus id instead.
				adapter.initFocusIdsForPositions()
			}
			adapter.notifyDataSetChanged()
			// The transition starts only after the adapter holds the fields and has been notified.
			startTransition(requireView().findViewById(R.id.personFieldsRecycleView))
		}
		viewModel.promptRequiredEmpty.observe(viewLifecycleOwner) { promptRequiredEmpty() }
		viewModel.promptDiscardChanges.observe(viewLifecycleOwner) { showDiscardAlert() }
		viewModel.dismiss.observe(viewLifecycleOwner) { dismissView() }
		// Fields are written to the shared person before personChangedChannel fires, so whatever
		// receives the signal sees the new fields.
		viewModel.personChanged.observe(viewLifecycleOwner) { personChange ->
			lifecycleScope.launch {
				personCommunicationViewModel?.person?.fields = personChange
				personCommunicationViewModel?.personChangedChannel?.send(Unit)
			}
		}
		viewModel.errorMessage.observe(viewLifecycleOwner) {
			showError(it.buildMessage(context))
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.person_info, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	/**
	 * The close icon logs a discard and sends a cancel tap, rather than popping the fragment
	 * itself.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoDiscard)
				viewLifecycleOwner.lifecycleScope.launch { viewModel.cancelTapChannel.send(Unit) }
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Always reports the back press as handled; the screen closes only when the dismiss observer
	 * calls dismissView.
	 */
	override fun onBackPressed(): Boolean {
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.cancelTapChannel.send(Unit)
		}
		return true
	}

	private fun promptRequiredEmpty() {
		TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoWarningRequiredEmpty)

		val title = getString(R.string.survey_missing_fields)
		val message = getString(R.string.survey_missing_fields_description)
		val positiveButtonText = getString(R.string.menu_save)
		val negativeButtonText = getString(R.string.cancel)
		// The user's answer comes back through positiveButtonClick or negativeButtonClick with
		// this tag.
		showDialog(PERSON_INFO_MISSING_FIELDS_ALERT_TAG, title, message, positiveButtonText, negativeButtonText)
	}

	private fun showDiscardAlert() {
		TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoWarningDiscard)
		val title = getString(R.string.survey_complete_dialog_title_discard)
		val message = getString(R.string.survey_complete_dialog_message_discard)
		val positiveButtonText = getString(R.string.survey_complete_dialog_discard)
		val negativeButtonText = getString(R.string.cancel)
		showDialog(PERSON_INFO_DISCARD_CHANGES_ALERT_TAG, title, message, positiveButtonText, negativeButtonText)
	}

	/**
	 * Confirming the missing-fields alert submits the partial data, and confirming the discard
	 * alert forces a dismiss; other ids are ignored.
	 */
	override fun positiveButtonClick(dialogId: Int) {
		when (dialogId) {
			PERSON_INFO_MISSING_FIELDS_ALERT_TAG -> {
				TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoWarningRequiredEmptyContinue)
				viewLifecycleOwner.lifecycleScope.launch { viewModel.submitPartialTapChannel.send(Unit) }
			}
			PERSON_INFO_DISCARD_CHANGES_ALERT_TAG -> {
				TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoWarningDiscardContinue)
				viewLifecycleOwner.lifecycleScope.launch { viewModel.forceDismissChannel.send(Unit) }
			}
		}
	}

	/**
	 * Cancelling either alert only logs an event, and no channel is sent.
	 */
	override fun negativeButtonClick(dialogId: Int) {
		when (dialogId) {
			PERSON_INFO_MISSING_FIELDS_ALERT_TAG -> {
				TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoWarningRequiredEmptyCancel)
			}
			PERSON_INFO_DISCARD_CHANGES_ALERT_TAG -> {
				TCAnalytics.logEvent(TCAnalyticsEvent.PersonInfoWarningDiscardCancel)
			}
		}
	}

	/**
	 * Handed to the adapter in onActivityCreated; each edit sends the field and its new text as a
	 * Pair to the view model.
	 */
	private val onRecyclerViewItemEdited: (FieldViewHolder.Input, String) -> Unit = { field, newValue ->
		viewLifecycleOwner.lifecycleScope.launch { viewModel.itemEditChannel.send(Pair(field, newValue)) }
	}

	/**
	 * Pops the top entry of the activity's back stack.
	 */
	private fun dismissView() {
		activity?.supportFragmentManager?.popBackStack()
	}

	/**
	 * Expects the focused row to be a ViewGroup whose first child is a TextInputLayout, and reads
	 * the selection range from that layout's EditText.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		val recyclerView = requireView().findViewById<RecyclerView>(R.id.personFieldsRecycleView)
		outState.putInt(PERSON_INFO_SCROLL_POSITION, (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
		// -1 marks "no focused row"; onActivityCreated checks for it to choose between restoring
		// focus and restoring the scroll position.
		outState.putInt(PERSON_INFO_FOCUS_POSITION_VIEW_ID, -1)
		recyclerView.focusedChild?.let { rec ->
			outState.putInt(PERSON_INFO_SCROLL_POSITION, rec.bottom)
			outState.putInt(PERSON_INFO_FOCUS_POSITION_VIEW_ID, rec.id)
			((rec as ViewGroup).getChildAt(0) as TextInputLayout).editText?.let {
				outState.putInt(PERSON_INFO_FOCUS_SELECTION_START, it.selectionStart)
			}
			((rec as ViewGroup).getChildAt(0) as TextInputLayout).editText?.let {
				outState.putInt(PERSON_INFO_FOCUS_SELECTION_END, it.selectionEnd)
			}
		}
	}
}
