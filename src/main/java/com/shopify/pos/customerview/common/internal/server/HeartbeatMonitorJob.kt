/*
 * Acts as a heartbeat watchdog. start launches a coroutine that waits heartbeatLostDelay (default
 * 11000 ms) and then calls the callback. restart resets that countdown, and cancel stops it.
 */
package com.shopify.pos.customerview.common.internal.server

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HeartbeatMonitorJob(
    private val scope: CoroutineScope,
    private val heartbeatLostDelay: Long = 11 * 1000L,
) {
    private var job: Job? = null
    private lateinit var heartbeatLostCallback: () -> Unit

    private fun performStart() =
        scope.launch {
            delay(heartbeatLostDelay)
            heartbeatLostCallback.invoke()
        }

    fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * This does nothing before start or after cancel, so it cannot arm the timer by itself.
     */
    fun restart() {
        if (job != null) {
            cancel()
            job = performStart()
        }
    }

    fun start(
        callback: () -> Unit,
    ) {
        // A second start while a timer is running is ignored, and the first callback is kept.
        if (job == null) {
            heartbeatLostCallback = callback
            job = performStart()
        }
    }
}
