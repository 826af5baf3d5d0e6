/*
 * Fills one interaction row with a name, the collected time, an optional submission line, a
 * translated disposition and a retry button. configureWith builds the two time lines from the
 * timestamps and the status. It hides the submission line when that line is empty. The retry
 * button shows only for the ERROR status, and it passes the row's interaction id to clickListener.
 */
package com.galvanor.android.views.results.interactions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.galvanor.android.R
import com.galvanor.android.models.enums.InteractionStatus
import com.galvanor.android.util.DateConverter
import java.util.Date

class ResultsInteractionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * name is var because configureWith puts a placeholder into the caller's Input when the name
     * is empty.
     */
    data class Input(
        var name: String,
        var interactionId: String,
        var timeCollected: Date,
        var timeSent: Date?,
        var disposition: String,
        var status: InteractionStatus,
        val packageName: String
    )

    /**
     * Receives the interaction id when retry is tapped; when null, taps do nothing.
     */
    var clickListener: ((String) -> Unit)? = null

    // Looks up a string resource named by the key; falls back to the key itself.
    private fun translatedDescription(descriptionKey: String, packageName: String?)  : String {
        // getIdentifier returns 0 when the package has no string with that name, so a disposition
        // key with no matching resource is shown as-is.
        val translateId = itemView.getResources().getIdentifier(descriptionKey, "string", packageName)
        if (translateId != 0) {
            return itemView.getResources().getString(translateId)
        } else {
            return descriptionKey
        }
    }

    fun configureWith(input: Input) {
        // This stays the bare simplified time only when the sent time is approximately equal to
        // the collected time.
        var timeAndOrStatus = DateConverter.simplifyTime(input.timeCollected)
        var timeAndOrStatusSent = ""

        // With no sent time, the second line reads submitted-pending, or submitted-error for the
        // ERROR status. A sent time that differs from the collected time shows both times. A sent
        // time that is approximately equal leaves the second line empty.
        if (input.timeSent == null) {
            if (input.status != InteractionStatus.ERROR) {
                timeAndOrStatus = itemView.getResources().getString(R.string.collected, timeAndOrStatus)
                timeAndOrStatusSent = itemView.getResources().getString(R.string.submitted, itemView.getResources().getString(R.string.pending))
            } else {
                timeAndOrStatus = itemView.getResources().getString(R.string.collected, timeAndOrStatus)
                timeAndOrStatusSent =  itemView.getResources().getString(R.string.submitted, itemView.getResources().getString(R.string.error))
            }
        } else if (!DateConverter.approximatelyEqual(input.timeCollected, input.timeSent!!)) {
            timeAndOrStatus = itemView.getResources().getString(R.string.collected, timeAndOrStatus)
            timeAndOrStatusSent = itemView.getResources().getString(R.string.submitted, DateConverter.simplifyTime(input.timeSent!!))
        }

        if (input.name == "") {
            input.name = itemView.getResources().getString(R.string.wlk_list_empty_voter_name)
        }

        itemView.findViewById<TextView>(R.id.nameTextView).text = input.name
        itemView.findViewById<TextView>(R.id.timeCollectedTextView).text = timeAndOrStatus
        itemView.findViewById<TextView>(R.id.timeSentTextView).text = timeAndOrStatusSent

        itemView.findViewById<TextView>(R.id.dispositionTextView).text  = translatedDescription(input.disposition, input.packageName)

        // The line is empty only in the approximately-equal case, so the row then shows just one
        // time.
        if (timeAndOrStatusSent == "") {
            itemView.findViewById<TextView>(R.id.timeSentTextView).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.timeSentTextView).visibility = View.VISIBLE
        }

        if (input.status == InteractionStatus.ERROR) {
            // The listener is set again on every bind, so a reused holder retries its current
            // row's id, not the id it showed before.
            itemView.findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
                clickListener?.invoke(input.interactionId)

            }
            itemView.findViewById<MaterialButton>(R.id.retryButton).visibility = View.VISIBLE

        } else {
            itemView.findViewById<MaterialButton>(R.id.retryButton).visibility = View.GONE
        }
    }
}
