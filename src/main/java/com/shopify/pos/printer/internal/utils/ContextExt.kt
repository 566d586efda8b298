/*
 * Adapts Android broadcasts into a coroutine Flow. A receiver is registered when collection starts
 * and unregistered when collection ends.
 */
package com.shopify.pos.printer.internal.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun Context.observeBroadcast(vararg actions: String): Flow<Intent> {
    // Each collector gets its own receiver. If the collector falls behind, conflate keeps only the
    // latest undelivered Intent.
    return callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                safeTrySend(intent)
            }
        }
        val filter = IntentFilter()
        actions.forEach { action -> filter.addAction(action) }
        registerReceiver(receiver, filter)
        // Suspends until the collector cancels, so the receiver stays registered for exactly that
        // long.
        awaitClose {
            unregisterReceiver(receiver)
        }
    }.conflate()
}
