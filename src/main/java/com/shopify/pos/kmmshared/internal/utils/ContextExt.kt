/*
 * Turns Android broadcasts into a conflated Flow of Intents. Collecting the flow registers a
 * receiver for the given actions and priority, and each received intent is pushed into the flow's
 * producer scope. Cancelling the collection unregisters the receiver.
 */
package com.shopify.pos.kmmshared.internal.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Creates a flow that emits whenever a broadcast is received
 * that matches the specified intent filter.
 */
internal fun Context.observeBroadcast(
    actions: Array<String>,
    priority: Int = 0
): Flow<Intent> =
    callbackFlow {
        val receiver = ProducerReceiver(this)
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        filter.priority = priority
        registerReceiver(receiver, filter)

        // Unregistering here ties the receiver's lifetime to the collector, so a cancelled
        // collection does not leave the registration behind.
        awaitClose {
            unregisterReceiver(receiver)
        }
    }.conflate()

private class ProducerReceiver(private val scope: ProducerScope<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        scope.safeTrySend(intent)
    }
}
