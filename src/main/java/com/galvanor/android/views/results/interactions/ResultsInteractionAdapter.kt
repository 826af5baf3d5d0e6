/*
 * Shows one row per interaction in a list. Each holder gets the adapter's click listener when it
 * is created. At bind time the row's fields and the adapter's package name are copied into the
 * holder's input.
 */
package com.galvanor.android.views.results.interactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.R
import com.galvanor.android.models.enums.InteractionStatus
import java.util.Date

class ResultsInteractionAdapter(val packageName: String, var clickListener: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Assigning a new list does not refresh the view by itself; a notify call on the adapter is
     * needed afterwards.
     */
    var rows: List<ResultsInteractionRow> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.results_interactions_row, parent, false)
        val holder = ResultsInteractionsViewHolder(view)
        // The listener is copied when the holder is made, so reassigning clickListener later only
        // reaches holders created after that.
        holder.clickListener = clickListener
        return holder
    }

    override fun getItemCount(): Int {
        return rows.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        (holder as? ResultsInteractionsViewHolder)?.configureWith(
            ResultsInteractionsViewHolder.Input(
                name = row.name,
                interactionId = row.interactionId,
                timeCollected = row.timeCollected,
                timeSent = row.timeSent,
                disposition = row.disposition,
                status = row.status,
                packageName = packageName
            )
        )
    }

    /**
     * timeSent is nullable, so a row can exist before its interaction has been sent.
     */
    data class ResultsInteractionRow(
        var name: String,
        var interactionId: String,
        var timeCollected: Date,
        var timeSent: Date?,
        var disposition: String,
        var status: InteractionStatus
    )
}
