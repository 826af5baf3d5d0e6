/*
 * Feeds a RecyclerView a flat list of rows that mixes campaign header rows and effort rows.
 * getItemViewType maps each Row subtype to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder turns the row into that holder's Input. The display text
 * for an effort row comes from the top-level Effort and EffortType extensions below. A click on an
 * effort row is resolved back to its Effort through rows and handed to itemClicked.
 */
package com.galvanor.android.views.efforts

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.R
import com.galvanor.android.models.Effort
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.util.DateConverter

class EffortListAdapter(val packageName: String, val itemClicked: (Effort) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val CAMPAIGN_HEADER_CELL = 0
        private const val CAMPAIGN_Effort_CELL = 1
    }
    sealed class Row {
        data class EffortRow(val effort: Effort, val unsentInteractionsCount: Int) : Row()
        data class CampaignHeader(val title: String) : Row()
    }

    /**
     * The caller replaces the whole list, and assigning it does not notify the adapter, so the
     * caller must trigger a refresh for the list to redraw.
     */
    var rows: List<Row> = listOf()

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CAMPAIGN_HEADER_CELL -> {
                //Inflate the layout in a variable that can be passed to the view holder
                val view = LayoutInflater.from(parent.context).inflate(R.layout.effort_list_header_row, parent, false)
                EffortListHeaderViewHolder(view)
            }
            CAMPAIGN_Effort_CELL -> {
                //Inflate the layout in a variable that can be passed to the view holder
                val view = LayoutInflater.from(parent.context).inflate(R.layout.effort_list_row, parent, false)
                EffortListViewHolder(view)
            }

            else -> {
                // Not reached through getItemViewType, whose when over the sealed Row covers every
                // subtype.
                throw IllegalArgumentException("Unknown cell type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is Row.CampaignHeader -> CAMPAIGN_HEADER_CELL
            is Row.EffortRow -> CAMPAIGN_Effort_CELL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when (row) {
            is Row.CampaignHeader -> {
                val typedHolder = holder as? EffortListHeaderViewHolder
                typedHolder?.configureWith(EffortListHeaderViewHolder.Input(
                        campaignTitle = row.title
                ), null)
            }
            is Row.EffortRow -> {
                val typedHolder = holder as? EffortListViewHolder
                // The click lambda's position shadows the bound one and is looked up in rows when
                // the click happens. A position that no longer exists, or that now points at a
                // header, is ignored.
                typedHolder?.configureWith(EffortListViewHolder.Input(
                        effortTitle = row.effort.title,
                        effortType = row.effort.type.translatedDescription(holder.itemView.resources, packageName),
                        partnersText = row.effort.partnersText(holder.itemView.resources),
                        timeRange = row.effort.getTimeRangeText(),
                        lastDownloaded = row.effort.lastDownloaded,
                        isActive = row.effort.isActive,
                        unsentInteractionsCount = row.unsentInteractionsCount,
                ), { position ->
                    (rows.getOrNull(position) as? Row.EffortRow)?.let { itemClicked(it.effort) }
                })
            }
        }
    }
}

/**
 * Looks for a string resource named exactly like the enum constant in the given package.
 * getIdentifier returns 0 when none exists, and the raw typeName is shown instead.
 */
fun EffortType.translatedDescription(resources: Resources, packageName: String): String {
    return resources.getIdentifier(this.name, "string", packageName).let {
        if (it == 0) this.typeName else resources.getString(it)
    }
}

/**
 * Returns null unless both times are set; otherwise each is converted with the effort's timezone
 * and joined as "start - end".
 */
fun Effort.getTimeRangeText(): String? {
    if (this.startTime == null || this.endTime == null) {
        return null
    }
    return DateConverter.convertTimeToTimezone(this.startTime!!, this.timezone) + " - " +
            DateConverter.convertTimeToTimezone(this.endTime!!, this.timezone)
}

/**
 * Returns null for no partners; otherwise the label, a space, then the partners joined by ", ".
 * For example, partners A and B give "label A, B", and the index check keeps a comma off the last
 * one.
 */
fun Effort.partnersText(resources: Resources): String? {
    if (this.partners.size == 0) {
        return null
    }

    var partnersText: String? = resources.getString(R.string.efforts_item_partners_label) + " "
    this.partners.forEachIndexed { index, partner ->
        partnersText += partner
        if (index != this.partners.size -1) {
            partnersText += ", "
        }
    }

    return partnersText
}
