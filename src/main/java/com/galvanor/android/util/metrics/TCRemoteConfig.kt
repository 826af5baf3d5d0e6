package com.galvanor.android.util.metrics

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.galvanor.android.R
import com.galvanor.android.util.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Wraps Firebase Remote Config and turns string values into ConfigValues.
 */
object TCRemoteConfig {

    // REMOTE CONFIG
    internal val remoteConfig = Firebase.remoteConfig

    // REMOTE CONFIG - DEBUG MODE
    // This shortens the "minimumFetchIntervalInSeconds" for remote config to 0 seconds which allows
    // unlimited fetches from the server (while in debug mode)
    private suspend fun enterDebugMode() {
        // An interval of zero lets every fetch reach the server instead of being served from the
        // cached result.
        remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }.also{
            remoteConfig.setConfigSettingsAsync(it).await()
        }
    }

    // PARAMS
    enum class ConfigParams(val paramName: String) {
        EffortListBack(paramName = "effort_list_back"),
    }

    // VALUES
    enum class ConfigValues(val valueName: String) {
        BackButtonWithAlert(valueName = "back_button_w_alert"),
        TitleOfEffort(valueName = "title_of_effort"),
        Unknown(valueName = "unknown");

        companion object {
            fun fromString(value: String?): ConfigValues {
                // Null and any unrecognised string both become Unknown, so callers must handle
                // Unknown.
                if (value == null) return Unknown
                // Look the value up by its value name
                return values().map { it.valueName to it }.toMap()[value] ?: Unknown
            }
        }
    }

    // REMOTE CONFIG - FETCH & ACTIVATE
    fun fetch(): Flow<Boolean> = flow {
        // Use default values
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
        // Fetch and activate
        try {
            // Defaults were set just before this, so lookups still return a value if this fetch
            // fails.
            val result = remoteConfig
                .fetchAndActivate()
                .addOnCompleteListener {
                    if (!it.isSuccessful) CrashReporter.logException(
                        it.exception ?: Exception("Unknown error while fetching remote config")
                    )
                }
                .await()
            // True only when newly fetched values were activated. False when the values already
            // active were kept.
            emit(value = result)
        } catch (e: Exception) {
            CrashReporter.logException(e)
            // A failure is reported and emitted as false rather than ending the flow with an
            // error.
            emit(value = false)
        }

    }

    // PULL VALUES FROM REMOTE CONFIG
    fun getStringConfigValue(key: ConfigParams): ConfigValues {
        // A value matching no ConfigValues name, from the server or the defaults, yields Unknown.
        return ConfigValues.fromString(remoteConfig[key.paramName].asString())
    }
}
