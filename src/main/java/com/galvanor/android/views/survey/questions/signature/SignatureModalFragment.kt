/*
 * A full-screen modal that hosts a DrawView for capturing a signature and hands the result to a
 * view model shared with the activity. onActivityCreated sets up the toolbar, obtains the shared
 * model, restores any bitmap saved as PNG bytes by onSaveInstanceState, and installs the menu and
 * touch listeners. Save sends the bitmap through the model's channel from a coroutine and then
 * pops the back stack. Clear asks for confirmation through a standard dialog, whose positive
 * callback blanks the drawing and disables save, and the next touch on the drawing enables save
 * again.
 */
package com.galvanor.android.views.survey.questions.signature

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.showDialog
import com.galvanor.android.views.OnBackPressed
import com.galvanor.android.views.dialogs.StandardDialogFragment
import com.galvanor.android.views.list.SharedElementTransitionFragment
import com.galvanor.android.views.survey.SignatureCommunicationViewModel
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.launch

class SignatureModalFragment : SharedElementTransitionFragment(R.id.signatureModalFragmentLayout), Injectable, OnBackPressed, StandardDialogFragment.StandardDialogActions {

    companion object {
        /**
         * The title is kept in the arguments bundle under TITLE, so it survives fragment
         * recreation.
         */
        fun newInstance(title: String): SignatureModalFragment {
            return SignatureModalFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                }
            }
        }

        const val TITLE = "SignatureModalTitle"
        /**
         * positiveButtonClick matches this id to tell that the confirmation came from the clear
         * prompt.
         */
        const val CLEAR_SIGNATURE_ALERT_TAG = 234555
        /**
         * The saved bundle holds the drawing as PNG bytes under this key.
         */
        const val BITMAP_STATE_KEY = "BITMAP_STATE_KEY"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null if no activity is attached when onActivityCreated runs; in that case save only
     * logs a message.
     */
    private var signatureCommunicationViewModel: SignatureCommunicationViewModel? = null

    // region LIFE CYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signature_modal_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this call, onCreateOptionsMenu and the home-button handling in
        // onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.setSupportActionBar(view?.findViewById(R.id.toolbar))
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_forground_24dp)
        }
        // Scoping to the activity gives this fragment the same model instance as other components
        // of the activity.
        activity?.let { activity ->
            signatureCommunicationViewModel = ViewModelProvider(activity).get(SignatureCommunicationViewModel::class.java)
        }
        // restore drawn signature
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey(BITMAP_STATE_KEY)) {
                // The bitmap is decoded as mutable because DrawView wraps it in a Canvas, which
                // needs a mutable bitmap. A failed decode yields null and the view keeps its
                // current bitmap; a restored bitmap is later scaled by onSizeChanged.
                bundle.getByteArray(BITMAP_STATE_KEY)?.let { bytes ->
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inMutable = true })
                }?.let { bitmap ->
                    view?.findViewById<DrawView>(R.id.signatureDrawView)?.bitmap = bitmap
                }
            }
        }

        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.save -> {
                    // send the signature bitmap to the shared view model
                    view?.findViewById<DrawView>(R.id.signatureDrawView)?.bitmap?.let { bitmap ->
                        lifecycleScope.launch {
                            signatureCommunicationViewModel?.let { communicationModel ->
                                communicationModel.signatureChangedChannel.send(bitmap)
                            } ?: CrashReporter.logMessage("Unable to get signature from view")
                            // Dismissal happens even when the model is null and nothing was sent.
                            dismissView()
                        }
                    } ?: CrashReporter.logMessage("Unable to get signature from view")
                    // Returning true marks each menu item as handled.
                    true
                }
                R.id.clear -> {
                    // clear signature drawing area
                    // prompt user before clearing
                    showDialog(
                        dialogId = CLEAR_SIGNATURE_ALERT_TAG,
                        title = resources.getString(R.string.clear_signature_title),
                        message = null,
                        positiveButtonText = resources.getString(R.string.primitive_signature_clear),
                        negativeButtonText = resources.getString(R.string.clear_signature_dialog_cancel)
                    )
                    true
                }
                else -> {
                    true
                }
            }
        }
        // The listener returns false so the touch still reaches DrawView.onTouchEvent, and any
        // touch enables save.
        view?.findViewById<DrawView>(R.id.signatureDrawView)?.setOnTouchListener { _, _ ->
            view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.save)?.isEnabled = true
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                dismissView()
                // This return exits the whole function directly with true.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu items come from R.menu.signature on the toolbar set as the support action bar.
        inflater.inflate(R.menu.signature, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onBackPressed(): Boolean {
        dismissView()
        // Returning true tells the caller that back was handled here.
        return true
    }


    /**
     * Pop this fragment off the back stack
     */
    fun dismissView() {
        // Pops whatever entry is on top of the activity's back stack.
        activity?.supportFragmentManager?.let { fragmentManager: FragmentManager ->
            fragmentManager.popBackStack()
        }
    }
    // endregion

    // region STANDARD DIALOG ACTIONS
    override fun positiveButtonClick(dialogId: Int) {
        when (dialogId) {
            CLEAR_SIGNATURE_ALERT_TAG -> {
                // clear signature canvas and disable save button
                view?.findViewById<DrawView>(R.id.signatureDrawView)?.reset()
                // Save stays disabled until the next touch on the drawing enables it again.
                view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.save)?.isEnabled = false
            }
        }
    }
    // endregion

    override fun onSaveInstanceState(outState: Bundle) {
        view?.findViewById<DrawView>(R.id.signatureDrawView)?.bitmap?.let { bitmap ->
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            outState.putByteArray(BITMAP_STATE_KEY, stream.toByteArray())
        }
        super.onSaveInstanceState(outState)
    }
}
