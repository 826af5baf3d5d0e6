/*
 * Shows a flat list of question and option rows in a RecyclerView, choosing a layout and holder
 * for each kind of row. getItemViewType maps each row class to a RowType ordinal,
 * onCreateViewHolder inflates the matching layout for that ordinal, and onBindViewHolder converts
 * the row into that holder's Input. rows and answeredString are set from outside, and the caller
 * must notify the adapter after changing them.
 */
package com.galvanor.android.views.results.questions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.views.results.questions.ResultsQuestionsAdapter.Row.OptionRow
import com.galvanor.android.views.results.questions.ResultsQuestionsAdapter.Row.QuestionRow

class ResultsQuestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals serve as view type ids; both getItemViewType and onCreateViewHolder read them here,
     * so reordering the constants keeps the two methods in agreement.
     */
    enum class RowType {
        QuestionRow, OptionRow
    }

    var rows: List<Row> = listOf()
    var answeredString = ""

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        val item = rows[position]

        return when (item) {
            is QuestionRow -> RowType.QuestionRow.ordinal
            is OptionRow -> RowType.OptionRow.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the question ordinal gets an option holder.
        return if (viewType == RowType.QuestionRow.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.results_questions_row, parent, false)
            ResultsQuestionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.results_questions_option_row, parent, false)
            ResultsQuestionOptionViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]

        // The safe casts skip binding, rather than throwing, if a holder of the other kind is
        // passed in.
        when (item) {
            is QuestionRow -> (holder as? ResultsQuestionViewHolder)?.configureWith(
                ResultsQuestionViewHolder.Input(
                    questionTitle = item.title
                )
            )
            is OptionRow -> (holder as? ResultsQuestionOptionViewHolder)?.configureWith(
                ResultsQuestionOptionViewHolder.Input(
                    // Options without text are labelled with the "answered" string
                    optionText = if (item.optionText == "") answeredString else item.optionText,
                    answerCount = item.count
                )
            )
        }
    }

    sealed class Row {

        data class QuestionRow(
            val title: String
        ) : Row()

        data class OptionRow(
            val optionText: String,
            val count: Int
        ) : Row()

    }

}
