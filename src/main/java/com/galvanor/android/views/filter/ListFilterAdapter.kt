/*
 * Shows filter choices in a RecyclerView, built from a list of sealed Row values: section headers
 * plus selectable display-by and sort-order options. getItemViewType maps each row to one of two
 * view types, and onCreateViewHolder inflates the matching layout. onBindViewHolder configures the
 * holder; for option rows it also passes a callback that turns a clicked position back into that
 * row's DisplayBy or SortOrder and forwards it to the constructor callback. The adapter never
 * calls a notify method itself.
 */
package com.galvanor.android.views.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.galvanor.android.R
import com.galvanor.android.util.DisplayBy
import com.galvanor.android.util.SortOrder

class ListFilterAdapter(
    val displayByClick: (DisplayBy) -> Unit,
    val sortOrderClick: (SortOrder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both option kinds share the row type because they use the same layout and holder.
     */
    companion object {
        private const val LIST_FILTER_HEADER = 0
        private const val LIST_FILTER_ROW = 1
    }

    sealed class Row {
        data class FilterHeader(
            @StringRes val title: Int
        ) : Row()

        data class FilterDisplayBy(
            val displayBy: DisplayBy,
            val selected: Boolean
        ) : Row()

        data class FilterSortOrder(
            val sortOrder: SortOrder,
            val selected: Boolean
        ) : Row()
    }

    /**
     * Assigning rows does not redraw the list, so the caller must notify the adapter after
     * replacing it.
     */
    var rows = listOf<Row>()
    override fun getItemCount() = rows.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            LIST_FILTER_HEADER -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_filter_header, parent, false)
                ListFilterHeaderViewHolder(v)
            }
            LIST_FILTER_ROW -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_filter_row, parent, false)
                ListFilterRowViewHolder(v)
            }
            else -> throw IllegalArgumentException("Unknown cell type")
        }

    /**
     * The when covers every Row subclass, so adding a subclass fails to compile here until it is
     * mapped.
     */
    override fun getItemViewType(position: Int) = when(rows[position]) {
        is Row.FilterHeader -> LIST_FILTER_HEADER
        is Row.FilterDisplayBy -> LIST_FILTER_ROW
        is Row.FilterSortOrder -> LIST_FILTER_ROW
    }

    /**
     * The as? casts give null when the holder type does not match, so a mismatched holder is left
     * unbound instead of throwing. Headers get a null handler, so they ignore clicks.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when(row) {
            is Row.FilterHeader -> {
                (holder as? ListFilterHeaderViewHolder)?.configureWith(
                    ListFilterHeaderViewHolder.Input(
                        resourceId = row.title
                    ), null
                )
            }
            is Row.FilterDisplayBy -> {
                (holder as? ListFilterRowViewHolder)?.configureWith(
                    ListFilterRowViewHolder.Input(
                        rowResourceId = row.displayBy.titleResourceId,
                        selected = row.selected
                    )
                ) { index ->
                    (rows.getOrNull(index) as? Row.FilterDisplayBy)?.let {
                        // The callback reads rows at the clicked index at click time instead of
                        // using the captured row. getOrNull drops -1 or an out-of-range index, and
                        // the type check drops an index that now holds a different kind of row.
                        displayByClick(it.displayBy)
                    }
                }
            }
            is Row.FilterSortOrder -> {
                (holder as? ListFilterRowViewHolder)?.configureWith(
                    ListFilterRowViewHolder.Input(
                        rowResourceId = row.sortOrder.titleResourceId,
                        selected = row.selected
                    )
                ) { index ->
                    (rows.getOrNull(index) as? Row.FilterSortOrder)?.let {
                        // For example, a click at index 4 that holds FilterSortOrder(x) calls
                        // sortOrderClick(x), while a header at that index makes no call.
                        sortOrderClick(it.sortOrder)
                    }
                }
            }
        }
    }
}
