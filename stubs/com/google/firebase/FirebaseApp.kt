// Stand-in for Firebase's FirebaseApp (firebase-common), only as the source of the application
// context the other Firebase stand-ins need. The real one is set up at start by its own
// ContentProvider; this one asks the platform for the running application each time.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
 companion object {
  @JvmStatic
  fun getInstance() = FirebaseApp(
   Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
 }
}
