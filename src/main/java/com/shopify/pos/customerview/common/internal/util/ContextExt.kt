/*
 * Turns broadcasts for the given actions into a cold Flow. Each collection registers its own
 * receiver and unregisters it when collection ends.
 */
package com.shopify.pos.customerview.common.internal.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

internal fun Context.observeBroadcast(
    actions: Array<String>,
    priority: Int = 0
): Flow<Intent> = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            trySend(intent)
        }
    }

    val intentFilter = IntentFilter().apply {
        actions.forEach { addAction(it) }
        // Priority only affects the delivery order of ordered broadcasts.
        this.priority = priority
    }

    registerReceiver(receiver, intentFilter)

    awaitClose {
        unregisterReceiver(receiver)
    }
}.conflate()
