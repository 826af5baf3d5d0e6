/*
 * Fills RecyclerView rows from a list of disposition options, showing the translated description,
 * an optional date and optional notes. The adapter reads its public dispositions list on every
 * bind and count, so callers replace the list and then notify the adapter. A row click reports the
 * holder's current adapter position, which the adapter maps back to an option for
 * dispositionSelected.
 */
package com.galvanor.android.views.survey.disposition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.models.Disposition
import com.galvanor.android.util.Configurable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DispositionAdapter(
        var dispositions: List<DispositionOption>,
        val packageName: String,
        val dispositionSelected: (DispositionOption) -> Unit
) : RecyclerView.Adapter<DispositionAdapter.DispositionViewHolder>() {
    //region RecyclerView.Adapter Implementation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispositionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.disposition_row, parent, false)
        return DispositionViewHolder(view, packageName)
    }

    override fun onBindViewHolder(holder: DispositionViewHolder, position: Int) {
        // The option is looked up again by the position at click time rather than captured at
        // bind, so the click follows the current list. NO_POSITION, which the holder reports when
        // it has no current adapter position, is ignored.
        holder.configureWith(dispositions[position]) {
            if (it != RecyclerView.NO_POSITION) dispositionSelected(dispositions[it])
        }
    }

    override fun getItemCount(): Int {
        return dispositions.size
    }
    //endregion

    //region ViewHolder
    class DispositionViewHolder(val view: View, val packageName: String) : RecyclerView.ViewHolder(view), Configurable<DispositionOption> {
        override fun configureWith(input: DispositionOption, listener: ((Int) -> Unit)?) = with(itemView) {
            findViewById<TextView>(R.id.disposition).text = input.disposition.translatedDescription(resources, packageName)

            findViewById<TextView>(R.id.dispositionDate).run {
                input.date?.let {
                    // A formatter is built on each bind with the device locale: month
                    // abbreviation, day, then 12-hour time with AM/PM. Rows without a date hide
                    // this field entirely.
                    text = SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault()).format(it)
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }

            // Clicks on the whole row are passed on, and a null listener makes the click do
            // nothing.
            setOnClickListener { _ -> listener?.let { it(adapterPosition) } }

            findViewById<TextView>(R.id.dispositionNotes).run {
                text = input.notes
                // GONE rather than INVISIBLE, so rows with empty notes collapse to a shorter
                // height.
                visibility = if (input.notes.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
    //endregion

    //region Data Classes
    data class DispositionOption(val disposition: Disposition, var notes: String, val date: Date?)
    //endregion
}
