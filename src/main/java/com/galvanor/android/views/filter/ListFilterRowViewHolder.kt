/*
 * Binds one filter choice row: its text, its radio button state, and a click report by position.
 */
package com.galvanor.android.views.filter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.util.Configurable

/** Handles each cell in the filter view. */
class ListFilterRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Configurable<ListFilterRowViewHolder.Input> {

    override fun configureWith(input: Input, listener: ((Int) -> Unit)?) {
        itemView.findViewById<TextView>(R.id.filterRowTextView).text =
                itemView.resources.getText(input.rowResourceId)
        itemView.findViewById<RadioButton>(R.id.filterRowRadioButton).isChecked = input.selected
        // The position is read at click time and may be RecyclerView.NO_POSITION (-1) during
        // removal; a null listener ignores clicks.
        itemView.setOnClickListener { listener?.invoke(adapterPosition) }
    }

    data class Input(val rowResourceId: Int, val selected: Boolean)

}
