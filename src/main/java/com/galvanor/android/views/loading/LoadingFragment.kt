/*
 * Shows the loading screen and turns the view model's outcomes into navigation, error display or a
 * dialog. After a completed fetch it goes to the effort list, and error events are shown as
 * messages. On an invalid login it hides the spinner and opens a dialog. That dialog's OK button
 * sends a tap back to the view model, and the resulting logout event returns the user to the start
 * screen. The viewModel field is only assigned in onActivityCreated, so the dialog callback
 * depends on that having run first.
 */
package com.galvanor.android.views.loading

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showDialog
import com.galvanor.android.util.showError
import com.galvanor.android.util.showNonBlockingError
import com.galvanor.android.views.Navigation
import com.galvanor.android.views.dialogs.StandardDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoadingFragment: Fragment(), Injectable, StandardDialogFragment.StandardDialogActions {

    companion object {

        @JvmStatic
        fun newInstance() = LoadingFragment()

        /**
         * Request code given to showDialog and matched again in positiveButtonClick to recognise
         * this dialog's button.
         */
        private const val INVALID_USER_DIALOG = 5543
    }

    private lateinit var viewModel: LoadingFragmentViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_loading, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewModelFactory must already be injected here, and every later use of viewModel relies
        // on this assignment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoadingFragmentViewModel::class.java)

        // fetchComplete is a plain MutableLiveData, so a newly created view's observer receives
        // its latest value again and navigates again.
        viewModel.fetchComplete.observe(viewLifecycleOwner) {
            Log.i("Test", "campaign fetch finished successfully")
            (activity as Navigation?)?.goToEffortList(this)
        }

        viewModel.errorWrapper.observe(viewLifecycleOwner) {
            showError(it.buildMessage(context))
        }

        viewModel.nonBlockingError.observe(viewLifecycleOwner) {
            showNonBlockingError(it.buildMessage(context))
        }

        viewModel.invalidLogin.observe(viewLifecycleOwner) {
            // Only this path hides the spinner; on the error paths it keeps spinning behind the
            // message.
            requireView().findViewById<ProgressBar>(R.id.progressBar2).visibility = View.INVISIBLE
            showInvalidUser()
        }

        viewModel.logoutUser.observe(viewLifecycleOwner) {
            (activity as? Navigation)?.goToStart()
        }

    }

    private fun showInvalidUser() {
        showDialog(
                INVALID_USER_DIALOG,
                resources.getString(R.string.not_in_campaign_title),
                resources.getString(R.string.not_in_campaign_message),
                resources.getString(R.string.ok))
    }

    override fun positiveButtonClick(dialogId: Int) {
        // Button clicks from any other dialog id are ignored.
        when(dialogId) {
            INVALID_USER_DIALOG -> {
                // send is a suspend function, so it runs in a coroutine that is cancelled with the
                // view's lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.logoutUserTap.send(Unit)
                }
            }
        }
    }

}
