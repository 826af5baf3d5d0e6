/*
 * Binds option rows for a question from a replaceable list of text and selected-state pairs. One
 * row layout is chosen by question type. Taps are reported only as a position, and the adapter
 * never changes selection itself. The owner must assign list and then call notifyDataSetChanged to
 * show new state.
 */
package com.galvanor.android.views.survey.questions.multiplechoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.R
import com.galvanor.android.models.enums.QuestionType

class OptionsAdapter(
    val questionType: QuestionType,
    var list: List<OptionsInput>,
    private val itemClicked: (i: Int) -> (Unit)
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {

        // The layout is picked from the question type alone, so every row shares it. Both layouts
        // must contain optionSelectionIndicatorButton and optionTextView for onBindViewHolder to
        // work.
        val v: View = when (questionType) {
            QuestionType.MULTICHECK -> LayoutInflater.from(parent.context)
                .inflate(R.layout.multi_check_option_item, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(
                R.layout.multiple_choice_option_item, parent, false
            )
        }
        return OptionViewHolder(v)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val input = list[position]
        // Setting isChecked on each bind overwrites any check the button toggled itself, so the
        // shown state always comes from list.
        holder.view.findViewById<CompoundButton>(R.id.optionSelectionIndicatorButton).isChecked =
            input.selected
        holder.view.findViewById<TextView>(R.id.optionTextView).text = input.optionText
        // The position is captured at bind time. It stays correct because the owner rebinds every
        // row with notifyDataSetChanged whenever the list changes.
        holder.view.setOnClickListener {
            itemClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Data object which holds an option's text
     * and tracks its selected state.
     */
    data class OptionsInput(
        var optionText: String,
        val selected: Boolean
    )

    class OptionViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
