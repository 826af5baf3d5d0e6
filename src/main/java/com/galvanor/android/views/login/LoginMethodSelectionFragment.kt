/*
 * Inflates the login method layout. Once the host activity is created, it wires the campaign-code
 * button to the host's LoginNavigation and fills the version label from BuildConfig.
 */
package com.galvanor.android.views.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvanor.android.BuildConfig
import com.galvanor.android.R

class LoginMethodSelectionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_method_selection, container, false)
    }

    /**
     * requireView() can be used here because onCreateView has already returned the inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Button>(R.id.campaignCodeLoginButton).setOnClickListener {
            startCampaignCodeLogin()
        }
        // Version name and build code shown on the login screen
        requireView().findViewById<TextView>(R.id.versionCodeTextView).text = getString(R.string.version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString())
    }

    /**
     * The hard cast requires a LoginNavigation host; any other host, or no attached activity,
     * makes the click throw.
     */
    private fun startCampaignCodeLogin() {
        (activity as LoginNavigation).startCampaignCodeLogin()
    }

}
