/*
 * Shows a bar while the device is offline and lets a tap on the bar toggle a details panel. The
 * bar starts hidden. setNetworkConnectivity drives it from connectivity changes and collapses the
 * details each time the bar reappears.
 */
package com.galvanor.android.views.offline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvanor.android.R

class OfflineBarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.offline_bar_view, this)
        findViewById<LinearLayout>(R.id.offlineBar).visibility = View.GONE
        // Tapping flips the details panel between visible and gone.
        findViewById<LinearLayout>(R.id.offlineBar).setOnClickListener {
            if(findViewById<LinearLayout>(R.id.offlineBarDetails).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.offlineBarDetails).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.offlineBarDetails).visibility = View.VISIBLE
            }
        }
    }

    fun setNetworkConnectivity(hasConnectivity: Boolean) {
        if(hasConnectivity) {
            findViewById<LinearLayout>(R.id.offlineBar).visibility = View.GONE
        } else if(!hasConnectivity && findViewById<LinearLayout>(R.id.offlineBar).visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.offlineBar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.offlineBarDetails).visibility = View.GONE
        }
    }
}
