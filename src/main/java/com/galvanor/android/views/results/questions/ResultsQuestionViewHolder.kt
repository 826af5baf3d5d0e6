/*
 * Binds a question header row by writing the question title into its title view, which is looked
 * up again each time the holder is configured.
 */
package com.galvanor.android.views.results.questions

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R

class ResultsQuestionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun configureWith(input: Input) {
        val questionTitle = itemView.findViewById<TextView>(R.id.questionTitle)
        questionTitle.text = input.questionTitle

    }

    data class Input(
        val questionTitle: String
    )

}
