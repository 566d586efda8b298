/*
 * Answers connectivity questions for the checkout through Android's ConnectivityManager.
 * isNetworkOffline reads the active network's state. suspendUntilNetworkOnline suspends until some
 * network becomes available, or returns at once if one already is. It registers a callback first
 * and then checks the current state, and it unregisters that callback on each exit path: network
 * available, already online, or cancellation.
 */
package com.shopify.pos.checkout.internal.network.classic

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.shopify.pos.checkout.internal.NetworkManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AndroidNetworkManager(context: Context) : NetworkManager {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A missing active network counts as offline, as does a network that is not connected.
     */
    override fun isNetworkOffline(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnected != true

    @Suppress("SuspendFunWithCoroutineScopeReceiver")
    override suspend fun suspendUntilNetworkOnline() = suspendCancellableCoroutine<Unit> { continuation ->
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // The callback unregisters itself first so it handles only one availability event. The
            // isActive check stops it from resuming a continuation that the online check or a
            // cancellation already finished, since resuming twice throws.
            override fun onAvailable(network: Network) {
                safelyUnregisterNetworkCallback(connectivityManager, this)
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }

        continuation.invokeOnCancellation {
            safelyUnregisterNetworkCallback(connectivityManager, networkCallback)
        }

        // Registering before the online check means a network that appears between the two steps
        // still resumes the caller rather than being missed.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)

        if (!isNetworkOffline()) {
            // This handles the scenario where we call suspendUntilNetworkOnline while the network
            // is online and there aren't future events to resume.
            safelyUnregisterNetworkCallback(connectivityManager, networkCallback)
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Unregistering can happen more than once for the same callback, for example from onAvailable
     * and then from the online check. The repeated call throws IllegalArgumentException, which is
     * ignored here.
     */
    private fun safelyUnregisterNetworkCallback(
        connectivityManager: ConnectivityManager,
        networkCallback: ConnectivityManager.NetworkCallback
    ) {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (ignored: IllegalArgumentException) {
        }
    }
}
