/*
 * Feeds a RecyclerView of location rows, turning each LocationRow into a
 * LocationListViewHolder.Input and handing it to the holder to bind. onBindViewHolder picks a
 * builder by the runtime type of row.item (Address, SubAddress or Person). Each builder combines
 * the item with the row's Effort to produce the title, subtitle, status, whether the status dot
 * shows, whether the row is clickable, and a detail line. The holder reports clicks back as a
 * position, which is looked up again in rows before itemClicked gets the view, position and item.
 */
package com.galvanor.android.views.list

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.models.Address
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.util.description
import com.galvanor.android.util.detailedDescription
import com.galvanor.android.util.title
import com.galvanor.android.views.LocationRow
import com.galvanor.android.views.LocationRowDisplayable

class ListFragmentAdapter(
    val itemClicked: (View, Int, LocationRowDisplayable) -> Unit,
    val type: ListAdapterType = ListAdapterType.Standard
) :
    RecyclerView.Adapter<LocationListViewHolder>() {
    /**
     * The setter only stores the list, so callers must notify the adapter themselves before bound
     * rows change.
     */
    var rows: List<LocationRow> = emptyList()
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Every row uses the same layout, so viewType is ignored. Inflating with attachToRoot false
     * leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LocationListViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.location_list_row,
            viewGroup, false
        )
        return LocationListViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationListViewHolder, position: Int) {
        val row = rows[position]

        // An item of any other type gets a placeholder: no texts, VISITED status shown, clicks
        // disabled, and an empty detail, which the holder treats as no detail line.
        val input = when (row.item) {
            is Address -> buildRowInputFor(
                row.item,
                row.effort,
                holder.itemView.resources
            )
            is SubAddress -> buildRowInputFor(
                row.item,
                row.effort,
                holder.itemView.resources
            )
            is Person -> buildRowInputFor(
                row.item,
                row.effort,
                holder.itemView.resources
            )
            else ->
                LocationListViewHolder.Input(
                    null,
                    null,
                    PersonStatus.VISITED,
                    true,
                    false,
                    ""
                )
        }

        // The holder passes the position current at click time. getOrNull drops a click whose
        // index is -1 or past the end of a replaced rows list, so itemClicked only ever gets a row
        // that exists.
        holder.configureWith(input) { view: View, i: Int ->
            val row = rows.getOrNull(i) ?: return@configureWith
            itemClicked(view, i, row.item)
        }
    }

    // Rows holding several people stay clickable whatever their status.
    private fun buildRowInputFor(
        address: Address,
        effort: Effort,
        resources: Resources
    ): LocationListViewHolder.Input =
        LocationListViewHolder.Input(
            address.title(resources),
            address.description(resources, effort),
            address.status,
            effort.showStatus,
            if (address.singlePerson) effort.interactionEnabled(address.status) else true,
            address.detailedDescription(effort)
        )

    /**
     * Like the Address case, only a single-person sub-address takes its clickability from
     * effort.interactionEnabled. None of its texts depend on Effort.
     */
    private fun buildRowInputFor(
        subAddress: SubAddress,
        effort: Effort,
        resources: Resources
    ): LocationListViewHolder.Input =
        LocationListViewHolder.Input(
            subAddress.title(),
            subAddress.description(resources),
            subAddress.status,
            effort.showStatus,
            if (subAddress.singlePerson) effort.interactionEnabled(subAddress.status) else true,
            subAddress.detailedDescription()
        )

    /**
     * Person rows are always gated by effort.interactionEnabled on the person's own status, with
     * no single-person exception.
     */
    private fun buildRowInputFor(
        person: Person,
        effort: Effort,
        resources: Resources
    ): LocationListViewHolder.Input =
        if (type == ListAdapterType.Standard)
            LocationListViewHolder.Input(
                person.title(resources),
                person.description(),
                person.status,
                effort.showStatus,
                effort.interactionEnabled(person.status),
                person.detailedDescription()
            )
        else
            LocationListViewHolder.Input(
                person.title(resources),
                person.description(),
                person.status,
                effort.showStatus,
                effort.interactionEnabled(person.status),
                person.detailedDescription()
            )
}
