/*
 * Shows a survey signature question. Taps, clear requests and new signatures go to a view model as
 * channel sends, and the screen is drawn from what that view model's LiveData emits. onAttach
 * creates the view model, and onActivityCreated wires the rest. It restores the question, person
 * and answer, pushes them to the view model, sets click listeners and observes the results.
 * Signatures drawn elsewhere arrive through an activity-scoped SignatureCommunicationViewModel and
 * are passed on. Clearing needs a confirmation dialog whose positive button sends null.
 */
package com.galvanor.android.views.survey.questions.signature

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.util.linkify
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.views.PrimNavigation
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.SignatureCommunicationViewModel
import com.galvanor.android.views.survey.questions.QuestionBaseFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.launch

class SignatureQuestionFragment : QuestionBaseFragment(),
    StandardDialogFragment.StandardDialogActions {

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    var questionResult: QuestionResult? = null

    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity get; it stays null if no activity is attached.
     */
    private var signatureCommunicationViewModel: SignatureCommunicationViewModel? = null

    lateinit var viewModel: SignatureQuestionViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.signature_prim_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection must run first, because the next statement reads the lateinit viewModelFactory
        // and would throw if it were still unset.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(SignatureQuestionViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        signatureCommunicationViewModel = activity?.let {
            ViewModelProvider(it).get(SignatureCommunicationViewModel::class.java)
        }

        // Restored values replace what the base class holds; a missing key or a null parcelable
        // leaves the current value as it is.
        savedInstanceState?.apply {
            if (containsKey(QUESTION)) {
                getParcelable<Question>(QUESTION)?.let { question = it }
            }
            if (containsKey(PERSON)) {
                getParcelable<Person>(PERSON)?.let { person = it }
            }
            if (containsKey(ANSWER)) {
                getParcelable<Answer>(ANSWER)?.let { answer = it }
            }
        }

        // All three sends run in one coroutine, in the order question, answer, person, and are
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.question.send(question)
            viewModel.answer.send(answer)
            viewModel.person.send(person)
        }

        requireView().findViewById<ConstraintLayout>(R.id.signatureTapView).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.signatureTapped.send(Unit) }
        }

        requireView().findViewById<MaterialButton>(R.id.clearSignatureButton).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.clearSignatureTapped.send(Unit) }
        }

        viewModel.questionTitleHtml.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.questionTitleTextView).linkify(it)
        }

        // Copying the answer back keeps onSaveInstanceState saving the latest one; a null result
        // leaves the answer alone but is still passed to updateResult.
        viewModel.result.observe(viewLifecycleOwner) { newResult ->
            newResult?.let { answer = it.answer }
            updateResult(newResult)
        }

        // If the parent fragment is not a PrimNavigation, the tap does nothing.
        viewModel.signatureTap.observe(viewLifecycleOwner) {
            (parentFragment as? PrimNavigation)?.goToSignatureModal(it)
        }

        // While a signature is shown, the tap area stops taking clicks, so the only way to replace
        // it is to clear it first with the clear button.
        viewModel.signature.observe(viewLifecycleOwner) { signatureBitmap: Bitmap? ->
            if (signatureBitmap != null) {
                requireView().findViewById<ConstraintLayout>(R.id.signatureTapView).isClickable =
                    false
                requireView().findViewById<ImageView>(R.id.signatureImageView)
                    .setImageBitmap(signatureBitmap)
                requireView().findViewById<TextView>(R.id.signatureTapTextView).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.clearSignatureButton).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.signatureTapView).isClickable =
                    true
                requireView().findViewById<ImageView>(R.id.signatureImageView)
                    .setImageBitmap(null)
                requireView().findViewById<TextView>(R.id.signatureTapTextView).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.clearSignatureButton).visibility =
                    View.GONE
            }
        }

        viewModel.clearSignaturePrompt.observe(viewLifecycleOwner) {
            val title = resources.getString(R.string.clear_signature_title)
            val positive = resources.getString(R.string.primitive_signature_clear)
            val negative = resources.getString(R.string.clear_signature_dialog_cancel)
            // The dialog is shown under CLEAR_SIGNATURE_ALERT_TAG so that positiveButtonClick can
            // tell its confirmation apart from other dialogs.
            showDialog(
                CLEAR_SIGNATURE_ALERT_TAG,
                title,
                null,
                positive,
                negative
            )
        }

        viewModel.errorWrapper.observe(viewLifecycleOwner) {
            showError(it.buildMessage(context))
        }

        // Signatures set through the shared view model by other screens reach this fragment's view
        // model here; with no activity the safe call skips this wiring.
        signatureCommunicationViewModel?.signatureChanged?.observe(viewLifecycleOwner) { signatureBitmap ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.signatureChanged.send(signatureBitmap)
            }
        }
    }

    /**
     * Only the clear-signature dialog is handled; other ids fall through, and the negative button
     * needs no handling here.
     */
    override fun positiveButtonClick(dialogId: Int) {
        when (dialogId) {
            CLEAR_SIGNATURE_ALERT_TAG -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Sending null goes through the same path as a drawn signature, so the
                    // signature observer resets the image and the tap prompt.
                    viewModel.signatureChanged.send(null)
                }
            }
        }
    }

    /**
     * The keys must match the ones read back in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(QUESTION, question)
        outState.putParcelable(ANSWER, answer)
        outState.putParcelable(PERSON, person)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun newInstance(): SignatureQuestionFragment {
            return SignatureQuestionFragment()
        }

        /**
         * Must be the same id passed to showDialog and matched in positiveButtonClick.
         */
        const val CLEAR_SIGNATURE_ALERT_TAG = 234556

        const val QUESTION = "QUESTION"
        const val ANSWER = "ANSWER"
        const val PERSON = "PERSON"
    }
}
