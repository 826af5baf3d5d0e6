/*
 * Binds one editable person-info field row and sends each edit back to the caller. The text
 * watcher is installed once in init. On every change it finds the current row by adapterPosition
 * in the shared row list. It then sets or clears the required error, both on the layout and in the
 * row's Input, and passes the new text to itemEdited. When the holder is bound, configureWith
 * fills in the hint, text and error from an Input.
 */
package com.galvanor.android.views.survey.personinfo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.galvanor.android.R
import com.galvanor.android.util.Configurable
import com.galvanor.android.util.CrashReporter

class FieldViewHolder(
    view: View,
    val personFieldsData: List<PersonInfoViewModel.PersonFieldRow>,
    val itemEdited: (Input, String) -> Unit
) : PersonFieldsAdapter.PersonFieldsViewHolder(view), Configurable<FieldViewHolder.Input> {

    /**
     * requiredError is mutable because the watcher writes it on the row's stored Input, and
     * configureWith reads it back when that row is bound again.
     */
    data class Input(
        val title: String,
        val fieldName: String,
        var value: String,
        val isRequired: Boolean,
        var requiredError: Boolean,
        val editable: Boolean
    )

    init {
        val textInputLayout = view.findViewById<TextInputLayout>(R.id.personFieldTextInputLayout)
        textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // adapterPosition is read on each change rather than captured once, because the
                // holder is reused for different rows. It indexes the list that was passed in at
                // construction.
                val data = personFieldsData[adapterPosition]
                if (data is PersonInfoViewModel.PersonFieldRow.Field) {
                    // An empty text on a required field sets the error, and any other case clears
                    // it. This keeps the visible error and the requiredError flag in step.
                    if (data.data.isRequired && s.toString().isEmpty()) {
                        textInputLayout?.error = itemView.resources.getString(R.string.required)
                        data.data.requiredError = true
                    } else {
                        textInputLayout?.error = ""
                        data.data.requiredError = false
                    }
                    itemEdited(data.data, s.toString())
                } else {
                    CrashReporter.logMessage("Inconsistent row type in person info adapter")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun configureWith(input: Input, listener: ((Int) -> Unit)?) {
        val inputLayout = itemView.findViewById<TextInputLayout>(R.id.personFieldTextInputLayout)
        inputLayout.hint = input.title
        inputLayout?.editText?.setText(input.value)
        if (input.requiredError) {
            inputLayout?.error = itemView.resources.getString(R.string.required)
        } else {
            inputLayout?.error = ""
        }

    }
}
