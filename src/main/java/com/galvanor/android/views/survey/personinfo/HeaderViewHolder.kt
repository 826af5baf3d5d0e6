/*
 * Binds a section header row by showing the string resource named in its Input.
 */
package com.galvanor.android.views.survey.personinfo

import android.view.View
import android.widget.TextView
import com.galvanor.android.R
import com.galvanor.android.util.Configurable

class HeaderViewHolder(view: View): PersonFieldsAdapter.PersonFieldsViewHolder(view), Configurable<HeaderViewHolder.Input> {

    /**
     * titleResId is a string resource id, resolved at bind time through the item view's resources.
     */
    data class Input(val titleResId: Int)

    override fun configureWith(input: Input, listener: ((Int) -> Unit)?) {
        val headerTV = itemView.findViewById<TextView>(R.id.personFieldHeader)
        headerTV.text = itemView.resources?.getString(input.titleResId)
    }
}
