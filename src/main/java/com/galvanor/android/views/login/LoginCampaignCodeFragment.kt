/*
 * Runs a sign-in screen with campaign code, username and password fields, streaming each field's
 * text into the view model's channels and reacting to the validation and sign-in results it
 * publishes as LiveData. All wiring happens in onActivityCreated in a fixed order: build the view
 * model, prefill the campaign code from its cache, register observers, push the current field
 * values once, then attach the listeners. attemptSignIn disables the login button, shows the
 * progress bar and signals signInChannel. The invalid-field, sign-in error, errorMessage and
 * success observers re-enable the button and hide the progress bar, and success opens MainActivity
 * and finishes the host activity.
 */
package com.galvanor.android.views.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galvanor.android.R
import com.galvanor.android.di.Injectable
import com.galvanor.android.util.showError
import com.galvanor.android.util.showNonBlockingError
import com.galvanor.android.views.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginCampaignCodeFragment: Fragment(), Injectable {

    /**
     * Must be injected before onActivityCreated runs, because the view model is built from it
     * there and reading an unset lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only in onActivityCreated, so the listeners and observers that read it can only use
     * it after that point.
     */
    lateinit var viewModel: LoginCampaignCodeFragmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login_campaign_code, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginCampaignCodeFragmentViewModel::class.java)

        // The safe cast means a host that is not an AppCompatActivity simply gets no support
        // action bar instead of crashing.
        val appCompatActivity = activity as? AppCompatActivity
        activity?.findViewById<Toolbar>(R.id.toolbar)
            ?.run {
                appCompatActivity?.setSupportActionBar(this)
            }

        // The cached campaign code is set before the text watcher is attached further down, so
        // this prefill does not reach campaignCodeChannel through the watcher.
        view?.findViewById<TextInputEditText>(R.id.campaignCodeInput)!!
            .setText(SpannableStringBuilder(viewModel.dataCache.campaignCode))

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. A
        // false value ends any pending attempt by re-enabling the button and hiding progress, then
        // shows the placeholder string as the field error. A true value clears the error.
        viewModel.campaignCodeValid.observe(viewLifecycleOwner) {valid->
            if (!valid) {
                view?.findViewById<Button>(R.id.loginButton)?.setEnabled(true)
                view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.INVISIBLE)

                view?.findViewById<TextInputLayout>(R.id.campaignCodeInputLayout)!!
                    .error = getString(R.string.campaign_code_placeholder)
            } else {
                view?.findViewById<TextInputLayout>(R.id.campaignCodeInputLayout)!!
                    .error = null
            }
        }

        // Same handling as the campaign code observer, applied to the username field.
        viewModel.usernameValid.observe(viewLifecycleOwner) {valid->
            if (!valid) {
                view?.findViewById<Button>(R.id.loginButton)?.setEnabled(true)
                view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.INVISIBLE)

                view?.findViewById<TextInputLayout>(R.id.usernameInputLayout)!!
                    .error = getString(R.string.username_placeholder)
            } else {
                view?.findViewById<TextInputLayout>(R.id.usernameInputLayout)!!
                    .error = null
            }
        }

        // Same handling again, applied to the password field.
        viewModel.passwordValid.observe(viewLifecycleOwner) {valid->
            if (!valid) {
                view?.findViewById<Button>(R.id.loginButton)?.setEnabled(true)
                view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.INVISIBLE)

                view?.findViewById<TextInputLayout>(R.id.passwordInputLayout)!!
                    .error = getString(R.string.password_placeholder)
            } else {
                view?.findViewById<TextInputLayout>(R.id.passwordInputLayout)!!
                    .error = null
            }
        }

        // The button and progress bar are reset before the activity switch. Finishing the host
        // activity removes the login screen from the back stack.
        viewModel.signInSuccess.observe(viewLifecycleOwner) {
            view?.findViewById<Button>(R.id.loginButton)?.setEnabled(true)
            view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.INVISIBLE)

            // Start the main activity.
            val intent = Intent(activity, MainActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }

        viewModel.signInError.observe(viewLifecycleOwner) {
            view?.findViewById<Button>(R.id.loginButton)?.setEnabled(true)
            view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.INVISIBLE)

            // NOT_AUTHORIZED gets a titled validation message. Every other LoginError value falls
            // back to the generic system error string.
            if (it == LoginCampaignCodeFragmentViewModel.LoginError.NOT_AUTHORIZED) {
                // A rejected sign-in gets a more specific error.
                val signInErrorTitle = getString(R.string.validationError_title)
                val signInErrorMessage = getString(R.string.validationError_message)
                showError(signInErrorTitle, signInErrorMessage)
            } else {
                val signInError = getString(R.string.system_error)
                showError(signInError)
            }

        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            view?.findViewById<Button>(R.id.loginButton)?.setEnabled(true)
            view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.INVISIBLE)

            // The message is built from the emitted value with the fragment's context before it is
            // displayed.
            showError(it.buildMessage(context))
        }

        viewModel.nonBlockingError.observe(viewLifecycleOwner) {
            // Unlike the other error paths, this leaves the button and progress bar unchanged, so
            // an attempt in progress still looks active.
            showNonBlockingError(it.buildMessage(context))
        }

        // Sends the current value of each field once, in the order campaign code, username,
        // password. This lets the view model start with the prefilled code even before the user
        // types. These values are not trimmed, unlike the ones the watchers send.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.campaignCodeChannel.send(view?.findViewById<TextInputLayout>(R.id.campaignCodeInputLayout)!!.editText!!.text.toString())
            viewModel.usernameChannel.send(view?.findViewById<TextInputLayout>(R.id.usernameInputLayout)!!.editText!!.text.toString())
            viewModel.passwordChannel.send(view?.findViewById<TextInputLayout>(R.id.passwordInputLayout)!!.editText!!.text.toString())
        }

        // --- Set listeners.

        view?.findViewById<TextView>(R.id.campaignCodeInput)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                // Each edit launches its own coroutine and sends the trimmed text. For example, "
                // ABC " arrives as "ABC".
                override fun afterTextChanged(editable: Editable?) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.campaignCodeChannel.send(editable.toString().trim())
                    }
                }
            })

        view?.findViewById<TextView>(R.id.usernameInput)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.usernameChannel.send(editable.toString().trim())
                    }
                }
            })

        // Enter is consumed on both key down and key up, which blocks the default handling, but
        // only ACTION_UP triggers sign-in, so one press gives one attempt.
        view?.findViewById<TextInputEditText>(R.id.usernameInput)!!
            .setOnKeyListener(object: View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event?.action == KeyEvent.ACTION_UP) {
                            attemptSignIn()
                        }
                        return true
                    }
                    return false
                }
            })

        view?.findViewById<TextView>(R.id.passwordInput)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The password is sent untrimmed, so leading and trailing spaces count as
                        // part of it.
                        viewModel.passwordChannel.send(editable.toString())
                    }
                }
            })

        view?.findViewById<Button>(R.id.loginButton)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    attemptSignIn()
                }
            })
    }

    /**
     * The button is disabled before the signal is sent, so repeated taps cannot queue more
     * attempts until an observer re-enables it. The coroutine runs in the view's lifecycle scope
     * and is cancelled if the view is destroyed first.
     */
    fun attemptSignIn() {
        // Attempt a sign in.
        viewLifecycleOwner.lifecycleScope.launch {
            view?.findViewById<Button>(R.id.loginButton)!!.setEnabled(false)
            view?.findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.VISIBLE)
            viewModel.signInChannel.send(Unit)
        }
    }

    companion object {
        /**
         * Takes no arguments. The fragment reads its initial campaign code from the view model's
         * cache, not from fragment arguments.
         */
        @JvmStatic
        fun newInstance() = LoginCampaignCodeFragment()
    }
}
