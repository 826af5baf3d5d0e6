/*
 * Turns a Firebase message's data map and localized body arguments into a typed notification, and
 * turns each actionable kind into a one-time WorkManager request. buildFrom picks the kind from
 * the "type" entry. A new-effort notification takes its two names from the localization arguments,
 * while a partner update reads its fields from the data map. An unknown type or a missing required
 * value yields Empty, so callers check for Empty instead of handling nulls.
 */
package com.galvanor.android.util.fcm

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest

sealed class FCMNotification {
    /**
     * Returned for any message that cannot become work; it carries no data and builds no request.
     */
    object Empty : FCMNotification()

    data class NewEffort(
        val campaignName: String,
        val effortName: String
    ) : FCMNotification() {
        /**
         * The request runs only while a network connection is available, and it is tagged with
         * WORKER_TAG so WorkManager can find or cancel it by tag. Input is written under
         * NewEffortWorker's own key constants, which its doWork reads back.
         */
        fun createWorker(): WorkRequest {
            val requestBuilder = OneTimeWorkRequestBuilder<NewEffortWorker>()
            val data = Data.Builder()
                .run {
                    putString(NewEffortWorker.CAMPAIGN_NAME, campaignName)
                    putString(NewEffortWorker.EFFORT_NAME, effortName)
                    build()
                }

            requestBuilder.setInputData(data)

            val network = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            requestBuilder.setConstraints(network)
            requestBuilder.addTag(NewEffortWorker.WORKER_TAG)

            return requestBuilder.build()
        }
    }

    data class PartnerUpdate(
        val personGuid: String,
        val effortId: String,
        val newStatusString: String,
        val dispositionId: Int?
    ) : FCMNotification() {
        /**
         * This request has no constraints and no tag.
         */
        fun createWorker(): WorkRequest {
            val requestBuilder = OneTimeWorkRequestBuilder<PartnerUpdateWorker>()
            val data = Data.Builder()
                .run {
                    // These output keys differ from the incoming keys read in buildPartnerUpdate;
                    // for example, PERSON_GUID arrives and is stored as PersonGuid.
                    putString("PersonGuid", personGuid)
                    putString("EffortId", effortId)
                    putString("NewStatus", newStatusString)
                    // DispositionId is stored only when present, so the worker finds the key
                    // missing rather than a placeholder value.
                    dispositionId?.let { putInt("DispositionId", it) }
                    build()
                }

            requestBuilder.setInputData(data)

            return requestBuilder.build()
        }
    }

    companion object {
        fun buildFrom(
            data: Map<String, String>?,
            localizedArgs: Array<String>?
        ): FCMNotification {
            // A null map, or a type that is missing or unrecognised, falls through to Empty.
            when (data?.get("type")) {
                "Effort" -> {
                    return buildNewEffort(localizedArgs)
                }
                "PartnerUpdate" -> {
                    return buildPartnerUpdate(data)
                }
            }

            return Empty
        }

        /**
         * At least two arguments are needed: ["Spring", "Launch"] gives campaign Spring and effort
         * Launch, while a one-element array returns Empty through the elvis return.
         */
        private fun buildNewEffort(localizedArgs: Array<String>?): FCMNotification {
            if (localizedArgs == null) return Empty

            return NewEffort(
                campaignName = localizedArgs.getOrNull(0) ?: return Empty,
                effortName = localizedArgs.getOrNull(1) ?: return Empty
            )
        }

        private fun buildPartnerUpdate(data: Map<String, String>?): FCMNotification {
            // A local function lets each missing required key leave with return null. A
            // DISPOSITION_ID that is absent or not an integer, such as "abc", becomes null instead
            // of rejecting the message.
            fun getPartnerUpdate(): FCMNotification? {
                return PartnerUpdate(
                    personGuid = data?.get("PERSON_GUID") ?: return null,
                    effortId = data["EFFORT_ID"] ?: return null,
                    newStatusString = data["STATUS"] ?: return null,
                    dispositionId = data["DISPOSITION_ID"]?.toIntOrNull()
                )
            }

            return getPartnerUpdate() ?: Empty
        }
    }
}
