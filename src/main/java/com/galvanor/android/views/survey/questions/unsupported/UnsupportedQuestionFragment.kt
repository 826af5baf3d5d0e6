/*
 * Displays a survey question whose type the app cannot render: the title comes from the view
 * model, while the option area always shows a fixed invalid-type notice. The view model is
 * obtained in onAttach. onActivityCreated then feeds the inherited question, answer and person
 * into the view model's channels and observes its title, option, result and error streams.
 */
package com.galvanor.android.views.survey.questions.unsupported

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galvanor.android.R
import com.galvanor.android.util.linkify
import com.galvanor.android.util.showError
import com.galvanor.android.views.survey.questions.QuestionBaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class UnsupportedQuestionFragment : QuestionBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UnsupportedQuestionViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.message_prim_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection must happen before the view model is created below, because viewModelFactory
        // is a lateinit field filled by this call.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        viewModel = ViewModelProvider(this, viewModelFactory).get(UnsupportedQuestionViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (question != null) {
            // send is a suspending call, so the three values are pushed from a coroutine bound to
            // the view lifecycle, in the order question, answer, person.
            viewLifecycleOwner.lifecycleScope.launch {
                if (question != null) {
                    viewModel.question.send(question)
                    viewModel.answer.send(answer)
                    viewModel.person.send(person)
                }
            }
        }
        viewModel.questionTitleHtml.observe(viewLifecycleOwner, Observer {  value ->
            view!!.findViewById<TextView>(R.id.questionTitleTextView)
                .linkify(value)
        })

        // Unsupported question types always show a fixed notice instead of the option text
        viewModel.optionTextHtml.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<TextView>(R.id.optionTextView)
                .linkify(this.resources.getString(R.string.survey_invalid_question_type))
        })

        // Results from the view model are passed on to the base class through updateResult.
        viewModel.result.observe(viewLifecycleOwner, Observer { result ->
            updateResult(result)
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // The error text is built against this fragment's context before it is shown.
            showError(it.buildMessage(this.context))
        })
    }

    companion object {
        /**
         * Takes no arguments, so the question data is not supplied here.
         */
        fun newInstance(): UnsupportedQuestionFragment {
            return UnsupportedQuestionFragment()
        }
    }
}
