/*
 * Shows error and general dialogs through StandardDialogFragment, and short centered toasts, from
 * either a Fragment or a FragmentActivity. Fragment callers register themselves as the dialog's
 * target fragment and go through showDialogWithParentFragmentManager to pick a FragmentManager.
 * Activity callers show the dialog directly on their own supportFragmentManager.
 */
package com.galvanor.android.util

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvanor.android.views.dialogs.StandardDialogFragment

/**
 * The parent fragment's childFragmentManager is preferred, then the activity's
 * supportFragmentManager. With neither, nothing is shown and the message only goes to
 * CrashReporter as a log line.
 */
private fun Fragment.showDialogWithParentFragmentManager(fragment: DialogFragment, tag: String, message: String) {
    this.parentFragment?.let {
        fragment.show(it.childFragmentManager, tag)
    } ?: run {
        this.activity?.let {
            fragment.show(it.supportFragmentManager, tag)
        } ?: run {
            // Neither parent nor activity here. Something is wrong.
            CrashReporter.logMessage("No parent fragment and no activity when showing dialog. " +
                    "Dialog text: $message")
        }
    }
}

/**
 * Displays an error dialog in a fragment
 * @param message Error message
 */
fun Fragment.showError(message: String) {
    // Fragment-hosted dialogs pass DISPLAYFROMFRAGMENT, while the activity versions pass
    // DISPLAYFROMACTIVITY.
    val standardDialogFragment = StandardDialogFragment.newInstance(StandardDialogFragment.ERRORID, StandardDialogFragment.DISPLAYFROMFRAGMENT,
            null, message)
    // This fragment becomes the dialog's target with request code 111; showDialog uses 222.
    standardDialogFragment.setTargetFragment(this, 111)

    showDialogWithParentFragmentManager(standardDialogFragment, "ErrorDialog", message)
}

/**
 * Displays an error dialog in a fragment
 * @param title Title for the error being displayed
 * @param message Error message (detail of error)
 */
fun Fragment.showError(title: String, message: String) {
    val standardDialogFragment = StandardDialogFragment.newInstance(StandardDialogFragment.ERRORID, StandardDialogFragment.DISPLAYFROMFRAGMENT,
            title, message)
    standardDialogFragment.setTargetFragment(this, 111)

    // Title and message are joined only for the failure log line.
    showDialogWithParentFragmentManager(standardDialogFragment, "ErrorDialog", "$title $message")
}

/**
 * Displays an error toast in a fragment
 * @param message Error message
 */
fun Fragment.showNonBlockingError(message: String) {
    val toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT)
    // The toast is moved from its default position to the centre of the screen.
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * No target fragment is set here, unlike the Fragment versions.
 */
fun FragmentActivity.showError(message: String) {
    val fragment = StandardDialogFragment.newInstance(StandardDialogFragment.ERRORID, StandardDialogFragment.DISPLAYFROMACTIVITY, null,
            message)
    fragment.show(this.supportFragmentManager, "ErrorDialog")
}

fun FragmentActivity.showNonBlockingError(message: String) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun Fragment.showDialog(dialogId: Int,
                             title: String? = null,
                             message: String? = null,
                             positiveButtonText: String? = null,
                             negativeButtonText: String? = null,
                             neutralButtonText: String? = null) {
    val standardDialogFragment = StandardDialogFragment.newInstance(dialogId, StandardDialogFragment.DISPLAYFROMFRAGMENT,
            title, message, positiveButtonText, negativeButtonText, neutralButtonText)
    standardDialogFragment.setTargetFragment(this, 222)

    // In this string template, a null title or message appears as the text "null" in the log line.
    showDialogWithParentFragmentManager(standardDialogFragment, "Dialog", "$title $message")
}

/**
 * Unlike the Fragment version, this takes no neutral button text and shows the dialog straight on
 * the activity's manager.
 */
fun FragmentActivity.showDialog(dialogId: Int,
                             title: String? = null,
                             message: String? = null,
                             positiveButtonText: String? = null,
                             negativeButtonText: String? = null) {
    val standardDialogFragment = StandardDialogFragment.newInstance(dialogId, StandardDialogFragment.DISPLAYFROMACTIVITY,
            title, message, positiveButtonText, negativeButtonText)
    standardDialogFragment.show(this.supportFragmentManager, "Dialog")
}
