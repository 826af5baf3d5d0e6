/*
 * Shows a message-type survey question and passes its result to the parent. onAttach injects the
 * factory and builds MessageQuestionViewModel. onActivityCreated restores question, person and
 * answer, sends them into the view model, then observes title and option HTML, results and errors.
 * onSaveInstanceState writes the three fields back under the companion keys.
 */
package com.galvanor.android.views.survey.questions.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.util.linkify
import com.galvanor.android.util.showError
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.questions.QuestionBaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Question MESSAGE fragment
 *
 */
class MessageQuestionFragment : QuestionBaseFragment() {

    companion object {

        /**
         * Keys under which onSaveInstanceState stores, and onActivityCreated restores, the three
         * fields.
         */
        const val QUESTION = "QUESTION"
        const val ANSWER = "ANSWER"
        const val PERSON = "PERSON"

        /**
         * Takes no arguments, so question, answer and person stay null until assigned through the
         * base class properties.
         */
        fun newInstance(): MessageQuestionFragment {
            return MessageQuestionFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MessageQuestionViewModel

    var questionResult : QuestionResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.message_prim_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, and viewModelFactory must be set before the
        // ViewModelProvider call below reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        viewModel = ViewModelProvider(this, viewModelFactory)[MessageQuestionViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A saved value replaces a field only when its key is present and the parcelable is
        // non-null; otherwise the current value stays.
        savedInstanceState?.let {
            if (it.containsKey(QUESTION)) {
                it.getParcelable<Question>(QUESTION)?.let { question ->
                    this.question = question
                }
            }
            if (it.containsKey(PERSON)) {
                it.getParcelable<Person>(PERSON)?.let { person ->
                    this.person = person
                }
            }
            if (it.containsKey(ANSWER)) {
                it.getParcelable<Answer>(ANSWER)?.let { answer ->
                    this.answer = answer
                }
            }
        }

        question?.let {
            // Tied to the view lifecycle, so the three sends, made in order, stop if the view is
            // destroyed; nothing is sent when question is null.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.question.send(question)
                viewModel.answer.send(answer)
                viewModel.person.send(person)
            }
        }

        viewModel.apply {

            this.questionTitleHtml.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.questionTitleTextView).linkify(it)
            }

            this.optionTextHtml.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.optionTextView).linkify(it)
            }

            // The answer is stored before forwarding so a later onSaveInstanceState keeps the
            // latest answer.
            this.result.observe(viewLifecycleOwner) { it: QuestionResult? ->
                it?.let { result -> this@MessageQuestionFragment.answer = result.answer }
                updateResult(it!!)
            }

            this.errorMessage.observe(viewLifecycleOwner) {
                this@MessageQuestionFragment.showError(it.buildMessage(context))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(QUESTION, question)
        outState.putParcelable(ANSWER, answer)
        outState.putParcelable(PERSON, person)
        super.onSaveInstanceState(outState)
    }
}
