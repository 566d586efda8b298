/*
 * Turns broadcasts for the given actions into a flow of Intents, registering a receiver when
 * collection starts and unregistering it when collection ends.
 */
package com.shopify.reactnative.barcode_scanner_sdk.internal.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun Context.observeBroadcast(vararg actions: String) = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // trySend does not block the receiver, and a failed send is ignored.
            trySend(intent)
        }
    }

    registerReceiver(receiver, IntentFilter().apply {
        actions.forEach(::addAction)
    })

    awaitClose {
        unregisterReceiver(receiver)
    }
}.conflate()
