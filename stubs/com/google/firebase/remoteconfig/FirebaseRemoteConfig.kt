// Stand-in for Firebase Remote Config (firebase-config) FirebaseRemoteConfig, its settings and
// values: the defaults come from an XML resource of <entry><key/><value/></entry> elements. There is
// no Remote Config backend here, so a fetch brings nothing new and lookups answer from the defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
 private val defaults = mutableMapOf<String, String>()
 private var settings = FirebaseRemoteConfigSettings.Builder().build()

 fun setDefaultsAsync(resourceId: Int): Task<Void?> {
  val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
  val read = mutableMapOf<String, String>()
  var key = ""
  var text = ""
  while (parser.next() != XmlPullParser.END_DOCUMENT) {
   when (parser.eventType) {
    XmlPullParser.START_TAG -> text = ""
    XmlPullParser.TEXT -> text = parser.text
    XmlPullParser.END_TAG -> when (parser.name) {
     "key" -> key = text.trim()
     "value" -> read[key] = text
    }
   }
  }
  parser.close()
  defaults.clear()
  defaults.putAll(read)
  return Tasks.forResult(null)
 }

 fun setConfigSettingsAsync(configSettings: FirebaseRemoteConfigSettings): Task<Void?> {
  settings = configSettings
  return Tasks.forResult(null)
 }

 /** True when fetched values were activated; with no backend nothing is fetched, so false. */
 fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

 fun getValue(key: String) = FirebaseRemoteConfigValue(defaults[key] ?: "")

 companion object {
  private val instance = FirebaseRemoteConfig()

  @JvmStatic
  fun getInstance() = instance
 }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
 class Builder {
  var minimumFetchIntervalInSeconds = 12 * 60 * 60L

  fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
 }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
 fun asString() = value
}
