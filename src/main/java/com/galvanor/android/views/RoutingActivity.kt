package com.galvanor.android.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvanor.android.views.login.LoginMethodSelection
import com.google.firebase.auth.FirebaseAuth

/**
 * Launcher: opens the logged-in screen when a user is signed in, the login choice otherwise.
 */
class RoutingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = FirebaseAuth.getInstance().currentUser != null
        startActivity(Intent(this, if (signedIn) MainActivity::class.java else LoginMethodSelection::class.java))
        finish()
    }
}
