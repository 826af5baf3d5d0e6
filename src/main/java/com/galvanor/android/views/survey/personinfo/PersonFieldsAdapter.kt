/*
 * Feeds a RecyclerView with header and field rows from personFieldsData, creating a
 * HeaderViewHolder or a FieldViewHolder according to the row type. Each field row gets a generated
 * view id for its position and a next-focus-forward id taken from a shared list.
 * setFocusAfterConfigurationChange records a view id and a selection. The next bind of the row
 * holding that id restores focus once, with the selection clamped to the text.
 */
package com.galvanor.android.views.survey.personinfo

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.galvanor.android.R
import kotlin.math.max
import kotlin.math.min

class PersonFieldsAdapter(
    var personFieldsData: List<PersonInfoViewModel.PersonFieldRow>,
    val resources: Resources,
    private val itemEdited: (FieldViewHolder.Input, String) -> Unit
) : RecyclerView.Adapter<PersonFieldsAdapter.PersonFieldsViewHolder>() {

    /**
     * Holds a pending focus restore. focusViewId is matched against the row view ids from
     * focusIdsForPositions, and isFocusNeeded is cleared when that row is bound, so each request
     * is acted on once.
     */
    inner class FocusAfterConfig(
        var isFocusNeeded: Boolean = false,
        var focusViewId:Int = 0,
        var selectionStart: Int = 0,
        var selectionEnd: Int = 0
    )
    private val focusAfterConfig = FocusAfterConfig()

    abstract class PersonFieldsViewHolder(view: View): RecyclerView.ViewHolder(view)

    companion object {
        private const val PERSON_FIELDS_HEADER = 0
        private const val PERSON_FIELDS_ITEM = 1
        val PERSON_FIELDS_BASE_FOCUS_VIEW_ID = ViewCompat.generateViewId()
        /**
         * It lives in the companion object, so the ids are shared by every adapter instance. Index
         * i holds the view id for row i.
         */
        private val focusIdsForPositions = ArrayList<Int>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonFieldsViewHolder {
        return if (viewType == PERSON_FIELDS_HEADER) {
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.person_fields_header_row, parent, false))
        } else {
            FieldViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.person_fields_row, parent, false), personFieldsData, itemEdited)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (personFieldsData[position]) {
            is PersonInfoViewModel.PersonFieldRow.Header -> PERSON_FIELDS_HEADER
            is PersonInfoViewModel.PersonFieldRow.Field -> PERSON_FIELDS_ITEM
        }
    }

    override fun onBindViewHolder(holder: PersonFieldsViewHolder, position: Int) {
        val row = personFieldsData[position]
        when (row) {
            is PersonInfoViewModel.PersonFieldRow.Header -> {
                val headerViewHolder = holder as? HeaderViewHolder ?: return
                headerViewHolder?.configureWith(HeaderViewHolder.Input(row.titleResId))
            }
            is PersonInfoViewModel.PersonFieldRow.Field -> {
                val fieldViewHolder = holder as? FieldViewHolder ?: return
                fieldViewHolder?.configureWith(row.data)

                // Runs on every field bind so the id list always has at least one more entry than
                // there are rows. That makes the position + 1 lookup below valid for the last row
                // too.
                initFocusIdsForPositions()
                holder.itemView.id = focusIdsForPositions[position]
                holder.itemView.nextFocusForwardId = focusIdsForPositions[position + 1]

                if (focusAfterConfig.isFocusNeeded && holder.itemView.id == focusAfterConfig.focusViewId) {
                    focusAfterConfig.isFocusNeeded = false
                    // The 5 ms delay lets the bind finish before focus is requested. The id is
                    // checked again because the holder may have been rebound to another position
                    // by then.
                    holder.itemView.postDelayed({
                        if (holder.itemView.id == focusAfterConfig.focusViewId) {
                            holder.itemView?.requestFocus()
                            val til =
                                (holder.itemView as ViewGroup).getChildAt(0) as TextInputLayout
                            val length: Int = til.editText?.length() ?: 0
                            // Start and end are put in order and clamped to 0..length. For
                            // example, start 7 and end 2 on a text of length 5 give a selection
                            // from 2 to 5.
                            val start = min(
                                max(0, min(focusAfterConfig.selectionStart, focusAfterConfig.selectionEnd)),
                                length
                            )
                            val end = min(
                                max(0, max(focusAfterConfig.selectionStart, focusAfterConfig.selectionEnd)),
                                length
                            )
                            ((holder.itemView as ViewGroup).getChildAt(0) as TextInputLayout).editText?.setSelection(start, end)
                        }
                    }, 5)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return personFieldsData.count()
    }

    fun initFocusIdsForPositions() {
        // Extended when there are more rows than ids; existing ids are kept, so saved focus ids
        // still match their rows.
        if (focusIdsForPositions.size <= personFieldsData.size) {
            // One id more than rows, so the last row also has a next-focus target
            for (i in focusIdsForPositions.size..personFieldsData.size) {
                // For example, with no ids yet and 3 rows, the loop runs for i = 0..3 and adds
                // four ids.
                focusIdsForPositions.add(ViewCompat.generateViewId())
            }
        }
    }

    /**
     * Only records the request. Nothing is focused until onBindViewHolder binds a field row whose
     * view id equals curFocusViewId.
     */
    fun setFocusAfterConfigurationChange(curFocusViewId: Int, curFocusSelectionStart: Int, curFocusSelectionEnd: Int) {
        focusAfterConfig.isFocusNeeded = true
        focusAfterConfig.focusViewId = curFocusViewId
        focusAfterConfig.selectionStart = curFocusSelectionStart
        focusAfterConfig.selectionEnd = curFocusSelectionEnd
    }
}

private const val TAG = "PersonFieldsAdapter"
