/*
 * Shows a dialog for entering notes on a disposition and reports the outcome to the target
 * fragment. newInstance fills the arguments bundle that onCreateDialog reads for the header title
 * and the prefilled notes. Without those arguments, both values come back as null. Submit passes
 * the field's text and Cancel calls cancelClick, but only when the target fragment implements
 * NotesInputDialogActions. Either button then dismisses the dialog.
 */
package com.galvanor.android.views.survey.disposition

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.galvanor.android.R

/**
 * Implements Notes Input
 */
class NotesInputDialogFragment : DialogFragment() {
    companion object {
        /**
         * These keys link the bundle written in newInstance to the reads in onCreateDialog, so a
         * rename must keep both sides in step.
         */
        private const val DISPOSITION_TITLE = "DispositionTitle"
        private const val PREVIOUS_NOTES = "PreviousNotes"

        fun newInstance(dispositionTitle: String, previousNotes: String?): NotesInputDialogFragment {
            val fragment = NotesInputDialogFragment()
            val args = Bundle()
            args.putString(DISPOSITION_TITLE, dispositionTitle)
            // previousNotes may be null, and the edit field then starts empty.
            args.putString(PREVIOUS_NOTES, previousNotes)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.disposition_notes_input, null)

        val dispositionNotesHeader: TextView = contentView.findViewById(R.id.dispositionNotesHeader)
        dispositionNotesHeader.text =
            getString(R.string.disposition_notes_header, arguments?.getString(DISPOSITION_TITLE))

        val dispositionNotesEditText: TextInputEditText = contentView.findViewById(R.id.dispositionNotesEditText)
        dispositionNotesEditText.setText(arguments?.getString(PREVIOUS_NOTES))

        val builder = AlertDialog.Builder(requireContext()).setView(contentView)

        builder.setNegativeButton(R.string.cancel) { _, _ ->
            val triggerActions = targetFragment as? NotesInputDialogActions
            // The safe cast gives null when no target fragment is set or it lacks the interface,
            // so the click only dismisses.
            triggerActions?.cancelClick()
            dismiss()
        }

        builder.setPositiveButton(R.string.submit) { _, _ ->
            val triggerActions = targetFragment as? NotesInputDialogActions
            // The text is read when the button is clicked, so it includes the user's edits rather
            // than the prefilled notes.
            triggerActions?.submitClick(dispositionNotesEditText.text.toString())
            dismiss()
        }
        val dialog = builder.create()
        // Tapping outside cancels the dialog without calling cancelClick, unlike the Cancel
        // button.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    interface NotesInputDialogActions {
        fun submitClick(notes: String?)
        fun cancelClick()
    }
}
