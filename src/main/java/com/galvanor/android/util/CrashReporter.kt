/*
 * Sends diagnostics to Firebase Crashlytics and, when Instabug has been built, to Instabug as
 * well. setInfoWith tags both services with the campaign and worker identity, and logout clears
 * the Instabug user. The log and custom-key helpers write to Crashlytics only.
 */
package com.galvanor.android.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.instabug.library.Instabug
import com.galvanor.android.models.Campaign

object CrashReporter {
    fun setInfoWith(campaign: Campaign?,
                    email: String?) {
        val firebaseCrashLytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // The id has the form "/campaignId/workerId", so each worker in each campaign is told
        // apart; with no campaign it falls back to an empty string.
        val userId = campaign?.let {
            "/${campaign.id}/${campaign.worker.workerId}"
        } ?: run {
            ""
        }

        firebaseCrashLytics.setUserId(userId)

        firebaseCrashLytics.setCustomKey("Username", campaign?.worker?.workerName ?: "")
        firebaseCrashLytics.setCustomKey("Campaign Name", campaign?.title ?: "")

        // Collection is switched on here, after the identity keys are set.
        firebaseCrashLytics.setCrashlyticsCollectionEnabled(true)

        // Instabug calls are skipped until Instabug reports it is built, so this can run before or
        // without its setup.
        if(Instabug.isBuilt()) {
            Instabug.setUserAttribute("Campaign Id/Worker Id", userId)
            Instabug.setUserAttribute("Campaign Name", campaign?.title ?: "")
            Instabug.setUserAttribute("Username", campaign?.worker?.workerName ?: "")

            Instabug.identifyUser(campaign?.worker?.workerName ?: "", email?: "")
        }
    }

    fun logout() {
        if (Instabug.isBuilt()) {
            Instabug.logoutUser()
        }
    }

    fun logMessage(message: String, priority: Int = Log.INFO){
        // The priority becomes a text prefix on the log line. Log.INFO and any value not listed
        // map to "INFO", so logMessage("x", 42) writes "INFO: x".
        val priorityLevel = when(priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "INFO"
        }

        val firebaseCrashLytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashLytics.log("$priorityLevel: $message")
    }

    fun logException(exception: Throwable, message: String? = null) {
        // The message, if any, is logged as an INFO breadcrumb before the exception is recorded,
        // so it sits with that report.
        message?.run {
            logMessage(message)
        }

        val firebaseCrashLytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashLytics.recordException(exception)
    }

    fun setCustomString(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomInt(key: String, value: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}
