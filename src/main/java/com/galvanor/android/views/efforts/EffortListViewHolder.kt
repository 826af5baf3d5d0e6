/*
 * Fills one effort row's views from an Input and sets how the row looks and responds to clicks. On
 * each call it looks up the child views by id, sets their texts and hides the optional sections
 * whose value is null or zero. It then enables or disables those views according to isActive. Both
 * branches set visibility explicitly, so a recycled view keeps none of the previous row's shown or
 * hidden state. A click listener is installed in both the active and inactive cases, so the
 * handler decides what a click on an inactive row does.
 */
package com.galvanor.android.views.efforts

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.util.Configurable

class EffortListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Configurable<EffortListViewHolder.Input> {
    /**
     * A null partnersText, timeRange or lastDownloaded hides that section, and an
     * unsentInteractionsCount of zero or below hides the unsent badge.
     */
    data class Input(
        val effortTitle: String,
        val effortType: String,
        val partnersText: String?,
        val timeRange: String?,
        val lastDownloaded: String?,
        val isActive: Boolean,
        val unsentInteractionsCount: Int
    )

    /**
     * Views are looked up again on every bind rather than cached. When clickHandler is null, a
     * listener is still set but does nothing.
     */
    override fun configureWith(input: Input, clickHandler: ((Int) -> Unit)?) {
        val title = itemView.findViewById<TextView>(R.id.effortTitle)
        title.text = input.effortTitle
        val effortType = itemView.findViewById<TextView>(R.id.effortType)
        effortType.text = input.effortType

        val partners = input.partnersText
        val partnersView = itemView.findViewById<TextView>(R.id.partners)
        /**
         * Both branches set visibility because a reused view may still be hidden or shown from its
         * last binding.
         */
        if (partners != null) {
            partnersView.visibility = View.VISIBLE
            partnersView.text = partners
        } else {
            partnersView.visibility = View.GONE
        }

        val timeRange = input.timeRange
        val timeRangeView = itemView.findViewById<TextView>(R.id.timeRange)

        if(timeRange != null) {
            timeRangeView.visibility = View.VISIBLE
            timeRangeView.text = timeRange
        } else {
            timeRangeView.visibility = View.GONE
        }

        val lastDownloadedConstraintLayout  = itemView.findViewById<ConstraintLayout>(R.id.lastDownloadedLayout)
        val lastDownloadedLabel = itemView.findViewById<TextView>(R.id.lastDownloadedLabel)
        val lastDownloadedView = itemView.findViewById<TextView>(R.id.lastDownloaded)
        val lastDownload = input.lastDownloaded
        val downloadLabel = itemView.findViewById<TextView>(R.id.downloadLabel)

        /**
         * The last-downloaded layout and downloadLabel exclude each other: a value shows the
         * layout and hides the label, and null does the reverse. lastDownloadedLabel's text is
         * never set here, only its enabled state.
         */
        if(lastDownload != null) {
            lastDownloadedConstraintLayout.visibility = View.VISIBLE
            downloadLabel.visibility = View.GONE
            lastDownloadedView.text = lastDownload
        } else {
            lastDownloadedConstraintLayout.visibility = View.GONE
            downloadLabel.visibility = View.VISIBLE
        }

        val unsentInteractionsConstrainLayout = itemView.findViewById<ConstraintLayout>(R.id.unsentInteractionsLayout)
        val unsentInteractionsView = itemView.findViewById<TextView>(R.id.unsentInteractions)
        /**
         * The count's text is set even when its layout is then hidden. For example, 0 gives "0"
         * under a GONE layout, while 3 shows "3".
         */
        unsentInteractionsView.text = input.unsentInteractionsCount.toString()

        if (input.unsentInteractionsCount > 0) {
            unsentInteractionsConstrainLayout.visibility = View.VISIBLE
        } else {
            unsentInteractionsConstrainLayout.visibility = View.GONE
        }

        val layout = itemView.findViewById<View>(R.id.effortRowLayout)
        /**
         * Enabled state is set on the row layout and each text view listed. The
         * unsent-interactions views are left as they are in both branches.
         */
        if(input.isActive) {
            layout.isEnabled = true
            title.isEnabled = true
            effortType.isEnabled = true
            partnersView.isEnabled = true
            timeRangeView.isEnabled = true
            lastDownloadedLabel.isEnabled = true
            lastDownloadedView.isEnabled = true
            downloadLabel.isEnabled = true
            itemView.setOnClickListener {
               clickHandler?.invoke(adapterPosition)
            }
        } else {
            layout.isEnabled = false
            title.isEnabled = false
            effortType.isEnabled = false
            partnersView.isEnabled = false
            timeRangeView.isEnabled = false
            lastDownloadedLabel.isEnabled = false
            lastDownloadedView.isEnabled = false
            downloadLabel.isEnabled = false
            // Inactive rows also hide downloadLabel, which overrides the VISIBLE set above when
            // lastDownloaded is null.
            downloadLabel.visibility = View.GONE
            // adapterPosition is read when the click happens, not when the row is bound, so it
            // reflects later moves. It can be NO_POSITION (-1) if the item has already been
            // removed.
            itemView.setOnClickListener {
                clickHandler?.invoke(adapterPosition)
            }
        }
    }
}
