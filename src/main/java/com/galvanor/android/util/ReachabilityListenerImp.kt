/*
 * Turns ConnectivityManager's network callbacks into a cold flow: each collector gets its own
 * callback registration, removed when its collection ends, and distinctUntilChanged drops repeats,
 * such as onAvailable on a device already reachable.
 */
package com.galvanor.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Emits the current reachability at once, then each change the ConnectivityManager reports, until
 * the collector stops.
 */
class ReachabilityListenerImp(private val context: Context) : ReachabilityListener {

    override fun isReachable(): Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        fun reachable() = manager.activeNetworkInfo?.isConnected == true

        val callback = object : ConnectivityManager.NetworkCallback() {
            // Any network with internet capability coming up counts as reachable, without checking
            // the active network.
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Another network may still be up.
                trySend(reachable())
            }
        }
        // Sent before registering, so the first value comes from the active network even if no
        // callback ever fires.
        trySend(reachable())
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.registerNetworkCallback(request, callback)
        // Suspends until the collector cancels; only then is the callback unregistered.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
