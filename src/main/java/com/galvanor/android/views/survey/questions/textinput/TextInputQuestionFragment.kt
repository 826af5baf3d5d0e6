/*
 * Shows one free-text survey question (plain text, number or e-mail), sends its data and every
 * edit to a view model, and mirrors the model's title, hint, text and result back into the views.
 * `onAttach` injects the factory and obtains the view model. `onActivityCreated` then restores
 * question, person and answer from saved state, sends them to the model, attaches a text watcher,
 * picks the keyboard type and observes the model's LiveData. Each emitted result replaces the
 * stored answer and is forwarded to `updateResult`. `onSaveInstanceState` stores the same three
 * values so a recreated fragment can resend them.
 */
package com.galvanor.android.views.survey.questions.textinput

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.util.linkify
import com.galvanor.android.util.showError
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.questions.QuestionBaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class TextInputQuestionFragment : QuestionBaseFragment() {

    private lateinit var viewModel: TextInputQuestionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var questionResult: QuestionResult? = null

    companion object {
        fun newInstance() = TextInputQuestionFragment()
        const val QUESTION = "QUESTION"
        const val PERSON = "PERSON"
        const val ANSWER = "ANSWER"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.text_input_prim_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The view model is scoped to this fragment's own store, not to the activity, so it is not
        // shared with sibling question fragments.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TextInputQuestionViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Saved values replace whatever question, person or answer the fragment already held. A
        // missing key or a null parcelable leaves the current value as it is.
        savedInstanceState?.apply {
            if (this.containsKey(QUESTION)) {
                this.getParcelable<Question>(QUESTION)?.let {
                    question = it
                }
            }
            if (this.containsKey(PERSON)) {
                this.getParcelable<Person>(PERSON)?.let {
                    person = it
                }
            }
            if (this.containsKey(ANSWER)) {
                this.getParcelable<Answer>(ANSWER)?.let {
                    answer = it
                }
            }
        }

        // Without a question nothing is loaded, watched or observed except errors.
        if (question != null) {
            // Load data.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.question.send(question)
                viewModel.answer.send(answer)
                viewModel.person.send(person)
            }

            val optionTextView = requireView().findViewById<EditText>(R.id.optionTextView)
            optionTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    newTxt: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Each text change launches its own view-scoped coroutine carrying the full
                    // new text, not the changed range.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.optionTextChange.send(newTxt.toString())
                    }
                }
            })
            // Only these three types change the keyboard. Any other type keeps the input type
            // defined in the layout.
            when (question?.type) {
                QuestionType.TEXTINPUT -> {
                    requireView().findViewById<EditText>(R.id.optionTextView).inputType =
                        InputType.TYPE_CLASS_TEXT
                }
                QuestionType.NUMERICINPUT -> {
                    requireView().findViewById<EditText>(R.id.optionTextView).inputType =
                        InputType.TYPE_CLASS_NUMBER
                }
                QuestionType.EMAIL -> {
                    requireView().findViewById<EditText>(R.id.optionTextView).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                else -> {
                }
            }

            viewModel.questionTitleHtml.observe(viewLifecycleOwner, Observer<String> {
                val view = requireView().findViewById<TextView>(R.id.questionTitleTextView)
                view.linkify(it)
            })
            viewModel.optionHintText.observe(viewLifecycleOwner, Observer<String> {
                // For e-mail questions the model's hint is ignored and a fixed string resource is
                // shown instead.
                if (question?.type == QuestionType.EMAIL) {
                    requireView().findViewById<EditText>(R.id.optionTextView).hint =
                        resources.getText(R.string.primitive_email_placeholder)
                } else {
                    requireView().findViewById<EditText>(R.id.optionTextView).hint = it
                }
            })
            viewModel.optionText.observe(viewLifecycleOwner, Observer {
                val optionTextView = requireView().findViewById<EditText>(R.id.optionTextView)
                // The comparison prevents a loop. The watcher sends every change to the model, so
                // writing identical text back would fire the watcher and send it again.
                if (it != optionTextView.text.toString()) {
                    // If the new value differs from the EditText content, update the text and keep the cursor at its current position.
                    optionTextView.setTextKeepState(it)
                }
            })
            viewModel.result.observe(
                viewLifecycleOwner,
                Observer {
                    // A null result keeps the previous answer but is still passed to
                    // `updateResult`.
                    if (it != null) {
                        answer = it.answer
                    }
                    updateResult(it)
                }
            )
        }

        // This observer is registered even when there is no question, so errors are still shown.
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer {
                showError(it.buildMessage(context))
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The values may be null; the null checks on restore then keep the fields unchanged.
        outState.putParcelable(QUESTION, question)
        outState.putParcelable(ANSWER, answer)
        outState.putParcelable(PERSON, person)
        super.onSaveInstanceState(outState)
    }
}
