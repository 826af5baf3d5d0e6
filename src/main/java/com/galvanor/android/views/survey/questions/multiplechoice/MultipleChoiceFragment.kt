/*
 * Shows one multiple-choice or multi-check survey question as a list of options and feeds the view
 * model that decides selection. onAttach injects the factory and creates the view model, which
 * onActivityCreated then relies on. onActivityCreated restores question, person and answer from
 * saved state and sends them to the view model. It then wires the list and observes the title,
 * options and result. Taps go back to the view model only as an option index, and the screen
 * changes only when optionList emits. The current answer is kept in the fragment so
 * onSaveInstanceState can store it.
 */
package com.galvanor.android.views.survey.questions.multiplechoice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.R
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.util.linkify
import com.galvanor.android.util.showError
import com.galvanor.android.views.survey.questions.QuestionBaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

class MultipleChoiceFragment : QuestionBaseFragment() {

    /**
     * Assigned in onAttach, so any use before that throws because the property is lateinit.
     */
    lateinit var viewModel: MultipleChoiceViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read back in onActivityCreated.
         */
        const val QUESTION = "QUESTION"
        const val ANSWER = "ANSWER"
        const val PERSON = "PERSON"

        fun newInstance(): MultipleChoiceFragment {
            return MultipleChoiceFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.multiple_choice_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because viewModelFactory is lateinit and is read a few lines
        // below.
        AndroidSupportInjection.inject(this@MultipleChoiceFragment)
        super.onAttach(context)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MultipleChoiceViewModel::class.java)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restored values replace whatever question, person and answer the base fragment already
        // holds. A key whose value is null or of another type leaves that field unchanged.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(QUESTION)) {
                (savedInstanceState.getParcelable(QUESTION) as? Question)?.let {
                    this@MultipleChoiceFragment.question = it
                }
            }
            if (savedInstanceState.containsKey(PERSON)) {
                (savedInstanceState.getParcelable(PERSON) as? Person)?.let {
                    this@MultipleChoiceFragment.person = it
                }
            }
            if (savedInstanceState.containsKey(ANSWER)) {
                (savedInstanceState.getParcelable(ANSWER) as? Answer)?.let {
                    this@MultipleChoiceFragment.answer = it
                }
            }
        }

        // Without a question no list or question observers are set up, and only the error observer
        // below is attached.
        question?.let { safeQuestion ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The three sends run in one coroutine in this order: question, initial answer,
                // person.
                viewModel.question.send(question)
                viewModel.initialAnswer.send(answer)
                viewModel.person.send(person)
            }

            val manager =
                LinearLayoutManager(context)

            // The adapter starts empty and gets rows only when optionList emits.
            val adapter = OptionsAdapter(
                safeQuestion.type,
                listOf<OptionsAdapter.OptionsInput>(),
                onRecyclerViewItemClick
            )

            // Setup recyclerview
            requireView().findViewById<RecyclerView>(R.id.optionRecylerView).apply {
                layoutManager = manager
                this.adapter = adapter
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        manager.orientation
                    )
                )
            }

            viewModel.questionTitleHtml.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.questionTitleTextView).linkify(it)
            }

            viewModel.optionList.observe(viewLifecycleOwner) { inputs ->
                adapter.list = inputs
                // The whole list is replaced, so every visible row is rebound with its new
                // selected state.
                adapter.notifyDataSetChanged()
            }

            // A non-null result updates the stored answer so it survives recreation, while
            // updateResult is called even for null.
            viewModel.result.observe(viewLifecycleOwner) { result ->
                result?.let {
                    answer = result.answer
                }
                updateResult(result)
            }

        }

        viewModel.errorWrapper.observe(viewLifecycleOwner) {
            showError(it.buildMessage(context))
        }

    }

    /**
     * Passes only the tapped row's position; the view model works out selection and pushes a new
     * optionList back.
     */
    private val onRecyclerViewItemClick: (Int) -> Unit = { i: Int ->
        viewLifecycleOwner.lifecycleScope.launch{
            viewModel.optionIndexTapped.send(i)
        }

    }

    /**
     * Values may be null here; a null value is stored under the key and is skipped on restore by
     * the safe cast.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(QUESTION, question)
        outState.putParcelable(ANSWER, answer)
        outState.putParcelable(PERSON, person)
        super.onSaveInstanceState(outState)
    }

}
