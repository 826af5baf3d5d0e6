/*
 * Binds one location list row by setting the title and description, showing or hiding a tinted
 * status dot and a detail line, and enabling the row and its click handler. The holder is recycled
 * between rows, so every configureWith call rewrites these views from the given Input.
 */
package com.galvanor.android.views.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.util.ConfigurableWithTransition

class LocationListViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    ConfigurableWithTransition<LocationListViewHolder.Input> {

    /**
     * userInteractionEnabled drives both the layout's enabled state and whether taps reach the
     * listener.
     */
    data class Input(
        val title: String?,
        val subTitle: String?,
        val status: PersonStatus,
        val showStatus: Boolean,
        val userInteractionEnabled: Boolean,
        val detailPerson: String?
    )

    override fun configureWith(input: Input, listener: ((View, Int) -> Unit)?) {
        itemView.findViewById<TextView>(R.id.title).text = input.title
        itemView.findViewById<TextView>(R.id.description).text = input.subTitle

        /**
         * VISITED and REVISIT show the dot tinted with visitedDot or revisitDot, and UNVISITED
         * hides it. Any other status leaves the icon's visibility and tint as the recycled view
         * last had them. With showStatus false, the dot is always hidden.
         */
        if (input.showStatus) {
            when (input.status) {
                PersonStatus.VISITED -> {
                    itemView.findViewById<ImageView>(R.id.statusIcon).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.statusIcon).setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.visitedDot
                        )
                    )
                }
                PersonStatus.REVISIT -> {
                    itemView.findViewById<ImageView>(R.id.statusIcon).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.statusIcon).setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.revisitDot
                        )
                    )
                }
                PersonStatus.UNVISITED -> {
                    itemView.findViewById<ImageView>(R.id.statusIcon).visibility = View.GONE
                }
                else -> {
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.statusIcon).visibility = View.GONE
        }

        /**
         * Only the empty string hides the detail line; any other value, null included, makes it
         * visible. Clearing the text on hide drops stale detail from a recycled row.
         */
        if (input.detailPerson != "") {
            itemView.findViewById<TextView>(R.id.detail).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.detail).text = input.detailPerson
        } else {
            itemView.findViewById<TextView>(R.id.detail).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.detail).text = ""
        }

        itemView.findViewById<ConstraintLayout>(R.id.listRowLayout).isEnabled =
            input.userInteractionEnabled

        /**
         * The listener is replaced on every bind and captures this Input, so a disabled row
         * ignores taps. adapterPosition is read at click time, which is why the adapter checks it
         * again.
         */
        itemView.setOnClickListener {
            if (input.userInteractionEnabled && listener != null) {
                listener.invoke(itemView, adapterPosition)
            }
        }
    }
}
