/*
 * Fills an option row with its option text and its answer count, written as plain decimal text.
 */
package com.galvanor.android.views.results.questions

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R

class ResultsQuestionOptionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun configureWith(input: Input) {
        val optionText = itemView.findViewById<TextView>(R.id.optionText)
        optionText.text = input.optionText

        val answerCount = itemView.findViewById<TextView>(R.id.answerCount)
        // The count is converted to text, so a count of 3 shows as "3".
        answerCount.text = input.answerCount.toString()
    }

    data class Input(
        val optionText: String,
        val answerCount: Int
    )

}
