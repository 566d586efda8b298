/*
 * Pings the server on a timer and raises a drop callback once pings go unanswered. Every server
 * message cancels the ping loop and starts a new one, which resets the unanswered count. The ping
 * loop shares the scope and callbacks stored by start.
 */
package com.shopify.pos.customerview.common.internal.client

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class ClientHeartbeatManager(
    private val pingInterval: Long = 4000
) {
    private lateinit var scope: CoroutineScope
    private lateinit var pingDelegate: suspend () -> Unit
    private lateinit var heartbeatDroppedListener: suspend () -> Unit

    /**
     * Reset to 0 each time a loop is launched, not when a ping reply arrives.
     */
    private var unansweredPingCount = 0
    private var job: Job? = null

    /**
     * Does nothing before start or after stop, because job is null then.
     */
    fun onServerMessageReceived() {
        job?.let {
            it.cancel()
            job = performStart(scope)
        }
    }

    fun start(
        scope: CoroutineScope,
        pingDelegate: suspend () -> Unit,
        heartbeatDroppedListener: suspend () -> Unit
    ) {
        // A second start call while a loop is running is ignored, and the callbacks it passes are
        // dropped.
        if (job == null) {
            this.pingDelegate = pingDelegate
            this.heartbeatDroppedListener = heartbeatDroppedListener
            this.scope = scope
            job = performStart(scope)
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private fun performStart(scope: CoroutineScope): Job {
        return scope.launch {
            unansweredPingCount = 0
            while (isActive) {
                delay(pingInterval)
                // With the default 4000 ms interval and no replies, pings go out at 4 s and 8 s.
                // The drop listener then fires at 12 s and again every 4 s until stop is called or
                // a server message arrives.
                if (unansweredPingCount < 2) {
                    try {
                        // The count goes up before the ping is sent, so a ping that throws
                        // IOException still counts as unanswered.
                        ++unansweredPingCount
                        pingDelegate()
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                } else {
                    heartbeatDroppedListener()
                }
            }
        }
    }
}
