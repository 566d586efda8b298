package com.shopify.pos.printer.reactnative

import kotlinx.coroutines.Job

/**
 * Holds one state. Each transition replaces it without checking the current state, so callers must
 * keep the order valid.
 */
internal class SessionStateManager(
    initialState: SessionState = SessionState.Stopped,
) {
    private var _state: SessionState = initialState

    val state: SessionState
        get() = _state

    /**
     * Executes the provided [action] only if the current session state is of type [S].
     * This method allows type-specific processing based on the current state.
     *
     * @param action A lambda function to be executed if the current state matches the specified type [S].
     */
    inline fun <reified S : SessionState> ifStateIs(action: (S) -> Unit) {
        // Copied to a local so the smart cast to S holds, and the action gets this exact value,
        // not a later one.
        val currentState = _state
        if (currentState is S) {
            action(currentState)
        }
    }

    /**
     * Transitions the session to the [SessionState.Paused] state.
     * @param stopDiscoveryJob The job responsible for stopping ongoing printer discovery tasks.
     * @param sessionConfig The previous session config to restart the session.
     */
    fun transitionToPaused(
        stopDiscoveryJob: Job,
        sessionConfig: SessionConfig,
    ) {
        _state = SessionState.Paused(
            stopDiscoveryJob = stopDiscoveryJob,
            sessionConfig = sessionConfig,
        )
    }

    /**
     * Transitions the session to the [SessionState.Started] state with the given [sessionConfig].
     * @param sessionConfig The configuration used to restart the session.
     */
    fun transitionToStarted(sessionConfig: SessionConfig) {
        _state = SessionState.Started(
            sessionConfig = sessionConfig,
        )
    }

    /**
     * Transitions the session to the [SessionState.Stopped] state.
     */
    fun transitionToStopped() {
        _state = SessionState.Stopped
    }
}
