package com.shopify.pos.printer.reactnative

import kotlinx.coroutines.Job

/**
 * Represents the state of the printer lifecycle session.
 */
internal sealed class SessionState {

    /**
     * The printer module hasn't started yet or has been explicitly stopped.
     */
    object Stopped : SessionState()

    /**
     * The printer module is temporarily paused and printer discovery is stopped.
     *
     * Resuming restores the previous [SessionConfig].
     *
     * @property stopDiscoveryJob The job responsible for stopping ongoing printer discovery.
     * @property sessionConfig The configuration to be reapplied when resuming operations.
     */
    data class Paused(
        val stopDiscoveryJob: Job,
        val sessionConfig: SessionConfig,
    ) : SessionState()

    /**
     * The printer lifecycle has been started.
     *
     * @property sessionConfig The configuration applied when starting printer operations.
     */
    data class Started(
        val sessionConfig: SessionConfig,
    ) : SessionState()
}
