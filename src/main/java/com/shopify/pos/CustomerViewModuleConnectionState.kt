/*
 * Turns each customer view connection state into a CV_CONNECTION_STATE event for JavaScript and a
 * debug log line. It is an extension on CustomerViewModule, so it can use that module's
 * eventEmitter and params builders. The caller's scope is used only when a Connected state
 * arrives.
 */
package com.shopify.pos

import com.shopify.pos.customerview.common.client.statemachine.PreviousConnectionError
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.instrumentation.logs.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each matched state uses its own params builder; any unmatched state emits and logs nothing.
 */
internal fun CustomerViewModule.handleConnectionState(state: State, scope: CoroutineScope) {
    when (state) {
        is State.NotPaired -> {
            Logger.debug(
                CustomerViewModule.TAG,
                "Emitting state NOT PAIRED",
            )
            eventEmitter.emit(
                "CV_CONNECTION_STATE",
                notPairedStateParams(state),
            )
            // The event is already emitted before this check, so JavaScript gets NOT PAIRED
            // whether or not pairing failed; failedReason only changes the log text.
            if (state.failedReason != null) {
                Logger.debug(CustomerViewModule.TAG, "Error pairing with CV.")
            } else {
                Logger.debug(CustomerViewModule.TAG, "Not paired.")
            }
        }

        is State.Pairing -> {
            eventEmitter.emit("CV_CONNECTION_STATE", pairingStateParams())
        }

        is State.Paired -> {
            // previousConnectionError explains why the client is back in Paired, and null means a
            // normal pairing; only the log text differs, and unlisted values log nothing.
            when (state.previousConnectionError) {
                null -> {
                    Logger.debug(CustomerViewModule.TAG, "Paired with CV.")
                }

                PreviousConnectionError.FAILED_TO_CONNECT -> {
                    Logger.debug(CustomerViewModule.TAG, "Error connecting to CV.")
                }

                PreviousConnectionError.CONNECTION_DROPPED -> {
                    Logger.debug(CustomerViewModule.TAG, "Connection to CV dropped.")
                }

                PreviousConnectionError.HEARTBEAT_LOST -> {
                    Logger.debug(CustomerViewModule.TAG, "Heartbeat to CV lost.")
                }

                PreviousConnectionError.SERVER_IDLE -> {
                    Logger.debug(CustomerViewModule.TAG, "CV is idle.")
                }

                PreviousConnectionError.AUTOMATIC_SWITCH_TO_PREFERRED_HOST -> {
                    Logger.debug(CustomerViewModule.TAG, "CV has a new preferred host.")
                }

                else -> {}
            }
            eventEmitter.emit("CV_CONNECTION_STATE", pairedStateParams(state))
        }

        is State.Connecting -> {
            eventEmitter.emit("CV_CONNECTION_STATE", connectingStateParams(state))
            Logger.debug(CustomerViewModule.TAG, "Connecting to CV...")
        }

        is State.Connected -> {
            eventEmitter.emit("CV_CONNECTION_STATE", connectedStateParams(state))
            Logger.debug(CustomerViewModule.TAG, "Connected to CV...")
            // Listen for incoming messages while connected
            scope.launch {
                // Each Connected state launches a new collector in the given scope that passes
                // every incoming message to handleIncomingMessages until the flow ends or the
                // scope is cancelled.
                state.incomingMessages.onEach { message ->
                    handleIncomingMessages(message)
                }.collect()
            }
        }

        else -> {}
    }
}
