/*
 * Shows a campaign title in a header row of the effort list; configureWith ignores the listener it
 * is given, so header rows react to no clicks.
 */
package com.galvanor.android.views.efforts

import android.view.View
import android.widget.TextView
import com.galvanor.android.R
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.util.ConfigurableWithTransition

class EffortListHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ConfigurableWithTransition<EffortListHeaderViewHolder.Input> {
    data class Input(
            val campaignTitle: String
    )

    override fun configureWith(input: Input, listener: ((View, Int) -> Unit)?) {
        itemView.findViewById<TextView>(R.id.title).text = input.campaignTitle
    }
}
