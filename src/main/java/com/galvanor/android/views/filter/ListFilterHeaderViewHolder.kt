/*
 * Binds a section header by showing the text resource named in its Input.
 */
package com.galvanor.android.views.filter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.util.Configurable

/** Handles the list filter section header. */
class ListFilterHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Configurable<ListFilterHeaderViewHolder.Input> {

    /**
     * The listener goes unused, so headers ignore clicks; an id that is not a text resource makes
     * getText throw.
     */
    override fun configureWith(input: Input, listener: ((Int) -> Unit)?) {
        itemView.findViewById<TextView>(R.id.list_header_title).text =
                itemView.resources.getText(input.resourceId)
    }

    data class Input(val resourceId: Int)
}
