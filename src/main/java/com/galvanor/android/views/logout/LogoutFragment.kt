/*
 * Shows a loading layout while LogoutViewModel logs the user out. The ViewModel starts logout when
 * it is built, and this fragment only reacts: on completion it asks a Navigation host to go to the
 * start screen, and it shows any error without blocking. The factory must be injected before
 * onActivityCreated, because the ViewModel is built from it there.
 */
package com.galvanor.android.views.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showNonBlockingError
import com.galvanor.android.views.Navigation
import com.galvanor.android.views.dialogs.StandardDialogFragment
import javax.inject.Inject

class LogoutFragment : Fragment(), Injectable, StandardDialogFragment.StandardDialogActions {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: LogoutViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_loading, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment, so a configuration change reuses it rather
        // than starting a second logout.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LogoutViewModel::class.java)
        // The as? cast means that a host which isn't a Navigation simply stays on the loading
        // screen instead of crashing.
        viewModel.logoutComplete.observe(viewLifecycleOwner) {
            (activity as? Navigation)?.goToStart()
        }
        // Observers use viewLifecycleOwner, so events stop when the fragment's view is destroyed.
        viewModel.nonBlockingErrorMessage.observe(viewLifecycleOwner) {
            showNonBlockingError(message = it.buildMessage(context))
        }

    }

    companion object {
        @JvmStatic
        fun newInstance() = LogoutFragment()
    }
}
