/*
 * Renders the app-info rows in a RecyclerView, where each AppInfoRow becomes a holder showing a
 * title and a value. Callers replace the whole list through rows and then notify the adapter of
 * the change. Each title is treated as a string-resource name and looked up in the given package,
 * falling back to the raw text when no such resource exists.
 */
package com.galvanor.android.views.appinfo

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.R
import com.galvanor.android.util.Configurable

class AppInfoViewAdapter(val packageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class Row {
        data class AppInfoRow(val title: String, val description: String) : Row()
    }

    /**
     * Read by getItemCount and onBindViewHolder. Assigning it alone does not refresh the list.
     */
    var rows: List<Row> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.appinfo_list_row, parent, false)
        // Every position uses this one layout and holder, since getItemViewType is not overridden.
        return AppInfoViewHolder(view, packageName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when covers Row's only subclass. The holder is cast with as?, so a holder of another
        // type is left unbound.
        when (val row = rows[position]) {
            is Row.AppInfoRow -> {
                (holder as? AppInfoViewHolder)?.configureWith(
                    AppInfoViewHolder.Input(row.title, row.description), null
                )
            }
        }
    }

    override fun getItemCount(): Int = rows.size

    class AppInfoViewHolder(itemView: View, val packageName: String)
        : RecyclerView.ViewHolder(itemView),
        Configurable<AppInfoViewHolder.Input> {

        data class Input(val title: String, val description: String)

        /**
         * listener is not used here. Only the title goes through the resource lookup, and the
         * description is shown as given.
         */
        override fun configureWith(input: Input, listener: ((Int) -> Unit)?) {
            with(itemView) {
                findViewById<TextView>(R.id.appInfoTitle).text = translatedDescription(input.title, resources, packageName)
                findViewById<TextView>(R.id.appInfoValue).text = input.description
            }
        }


        private fun translatedDescription(key: String, resources: Resources, packageName: String): String {
            // find any translated values for the key - non-plural strings
            val resourceId = resources.getIdentifier(key, "string", packageName)
            // getIdentifier gives 0 when no string named key exists in packageName. For example,
            // key "version" shows the localized text if R.string.version exists, and otherwise
            // shows "version" itself.
            return if (resourceId != 0) {
                resources.getString(resourceId)
            } else {
                key
            }
        }

    }
}
