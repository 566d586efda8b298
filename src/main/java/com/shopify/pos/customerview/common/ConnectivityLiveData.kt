/*
 * Publishes the device's current network kind and connection flag as LiveData, updated from
 * connectivity broadcasts. The receiver is registered in onActive and removed in onInactive, so it
 * runs only while the LiveData has active observers. Each broadcast posts exactly one
 * NetworkConnection value.
 */
package com.shopify.pos.customerview.common

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData

internal class ConnectivityLiveData(var context: Context) : LiveData<NetworkConnection>() {

    private val networkReceiver = object : BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        override fun onReceive(context: Context?, intent: Intent?) {
            // The context, the service lookup and the active network may each be null; any of
            // these falls through to the disconnected value below.
            val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork: NetworkInfo? = connMgr?.activeNetworkInfo
            activeNetwork?.let {
                // postValue, not setValue, hands the update to the main thread. Wi-Fi maps to
                // WIFI, mobile to CELLULAR and every other type to OTHER, each keeping the
                // network's own connected flag.
                postValue(
                    when (activeNetwork.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            NetworkConnection(NetworkType.WIFI, activeNetwork.isConnected)
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            NetworkConnection(NetworkType.CELLULAR, activeNetwork.isConnected)
                        }
                        else -> {
                            NetworkConnection(NetworkType.OTHER, activeNetwork.isConnected)
                        }
                    }
                )
            }
            // No active network is reported as OTHER and not connected, so observers still receive
            // a value.
            if (activeNetwork == null) {
                postValue(NetworkConnection(NetworkType.OTHER, false))
            }
        }
    }

    // Exposed publicly so tests can set values directly
    @VisibleForTesting
    public override fun setValue(value: NetworkConnection) {
        super.setValue(value)
    }

    override fun onActive() {
        super.onActive()
        context.registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onInactive() {
        // runCatching swallows the exception unregisterReceiver throws when the receiver is not
        // registered.
        kotlin.runCatching { context.unregisterReceiver(networkReceiver) }
        super.onInactive()
    }
}
