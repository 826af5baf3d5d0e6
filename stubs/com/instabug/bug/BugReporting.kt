// Stand-in for the Instabug SDK's BugReporting: keeps the invocation settings and writes them, and
// each request to show the report form, to the Android log.
package com.instabug.bug

import android.util.Log
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent

object BugReporting {
 private const val TAG = "BugReporting"
 private var invocationEvents = listOf<InstabugInvocationEvent>()
 private var shakingThreshold = 0
 private var reportTypes = listOf<Int>()

 @JvmStatic
 fun setInvocationEvents(vararg events: InstabugInvocationEvent) {
  invocationEvents = events.toList()
  Log.i(TAG, "invocation events $invocationEvents")
 }

 @JvmStatic
 fun setShakingThreshold(threshold: Int) {
  shakingThreshold = threshold
  Log.i(TAG, "shaking threshold $threshold")
 }

 @JvmStatic
 fun setReportTypes(vararg types: Int) {
  reportTypes = types.toList()
  Log.i(TAG, "report types $reportTypes")
 }

 /** Like the SDK, does nothing until Instabug is built. */
 @JvmStatic
 fun show(type: Int) {
  if (!Instabug.isBuilt()) return
  Log.i(TAG, "report form of type $type shown (report types $reportTypes, events $invocationEvents, shaking threshold $shakingThreshold)")
 }
}
