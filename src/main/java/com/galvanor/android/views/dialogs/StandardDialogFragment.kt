/*
 * Builds an AlertDialog from the values newInstance stores in the fragment's arguments, so the
 * settings survive the fragment being recreated. Each button click finds its receiver at click
 * time: the hosting activity or the target fragment, depending on the stored display type. It then
 * calls the matching StandardDialogActions method with the dialog's identifier and dismisses the
 * dialog. A receiver that does not implement the interface is skipped silently.
 */
package com.galvanor.android.views.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galvanor.android.R

/**
 * Handles creating a standard basic dialog with optional
 *  - title (defaults empty)
 *  - message (defaults empty)
 *  - positive button text (defaults to 'ok')
 *  - negative button text (default empty)
 *  - neutral button text (default empty)
 * Standard on click listeners are set and optional onClick actions are passed back to the parent activity
 * or the target fragment
 */
class StandardDialogFragment : DialogFragment() {
    /**
     * Callback contract for hosts. Every method has an empty default body, so a host overrides
     * only the buttons it uses, and the id tells apart several dialogs shown by one host.
     */
    interface StandardDialogActions {
        fun positiveButtonClick(dialogId: Int) {}
        fun neutralButtonClick(dialogId: Int) {}
        fun negativeButtonClick(dialogId: Int) {}
    }

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val IDENTIFIER = "identifier"
        const val POSITIVEBUTTONTEXT = "positiveText"
        const val NEGATIVEBUTTONTEXT = "negativeText"
        const val NEUTRALBUTTONTEXT = "neutralText"
        /**
         * Any stored value other than DISPLAYFROMACTIVITY, and missing arguments, send clicks to
         * targetFragment instead.
         */
        const val DISPLAYFROMTYPE = "displayFrom"
        const val DISPLAYFROMFRAGMENT = 0
        const val DISPLAYFROMACTIVITY = 1
        const val ERRORID = 999

        /**
         * Null texts are stored as null, and onCreateDialog then treats each of those fields as
         * unset.
         */
        fun newInstance(
                identifier: Int,
                displayType: Int = DISPLAYFROMACTIVITY,
                title: String? = null,
                message: String? = null,
                positiveButtonText: String? = null,
                negativeButtonText: String? = null,
                neutralButtonText: String? = null
        ) : StandardDialogFragment {
            val fragment = StandardDialogFragment()
            val bundle = Bundle()
            bundle.putInt(IDENTIFIER, identifier)
            bundle.putInt(DISPLAYFROMTYPE, displayType)
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            bundle.putString(POSITIVEBUTTONTEXT, positiveButtonText)
            bundle.putString(NEGATIVEBUTTONTEXT, negativeButtonText)
            bundle.putString(NEUTRALBUTTONTEXT, neutralButtonText)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to -1 only when there are no arguments at all; a bundle without the key
        // yields 0.
        var identifier = arguments?.getInt(IDENTIFIER) ?: -1
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(arguments?.getString(TITLE))
        builder.setMessage(arguments?.getString(MESSAGE))

        val displayFrom = arguments?.getInt(DISPLAYFROMTYPE)
        val displayFromActivity = displayFrom == DISPLAYFROMACTIVITY

        // The negative button is added whenever its text is non-null, so an empty string still
        // adds a button with no label.
        arguments?.getString(NEGATIVEBUTTONTEXT)?.let { text ->
            builder.setNegativeButton(text) { _, _ ->
                val listener = if (displayFromActivity) activity else targetFragment
                (listener as? StandardDialogActions)?.negativeButtonClick(identifier)
                dismiss()
            }
        }

        val positiveText = arguments?.getString(POSITIVEBUTTONTEXT) ?: resources.getString(R.string.ok)
        builder.setPositiveButton(positiveText) { _, _ ->
            val listener = if (displayFromActivity) activity else targetFragment
            (listener as? StandardDialogActions)?.positiveButtonClick(identifier)
            dismiss()
        }

        // Unlike the negative button, the neutral one is skipped for both null and empty text.
        val neutralText = arguments?.getString(NEUTRALBUTTONTEXT) ?: ""
        if (neutralText != "") {
            builder.setNeutralButton(neutralText) { _, _ ->
                val listener = if (displayFromActivity) activity else targetFragment
                (listener as? StandardDialogActions)?.neutralButtonClick(identifier)
                dismiss()
            }
        }

        val modal = builder.create()
        // Only outside taps are blocked here; a cancel by other means reaches no
        // StandardDialogActions callback, since no cancel listener is set.
        modal.setCanceledOnTouchOutside(false)

        return modal
    }
}
