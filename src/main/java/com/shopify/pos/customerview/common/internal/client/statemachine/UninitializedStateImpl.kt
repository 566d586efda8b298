/*
 * Starting state of the client: on entry it checks the stored pairing and requests a move to
 * either Paired or NotPaired.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.insistent
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.isPaired

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UninitializedStateImpl(
        scope: CoroutineScope,
        private val stateMachine: StateMachine,
        private val clientPairingManager: ClientPairingManager,
) : State.Uninitialized(scope) {

    // Moves on to Paired or NotPaired depending on the stored pairing.
    override fun onEnter() {
        // The check runs in a coroutine on the state's scope, so onEnter returns at once and the
        // transition result is neither awaited nor inspected.
        scope.launch {
            if (clientPairingManager.isPaired()) {
                // Requests Paired with an insistent connection context and no previous error.
                stateMachine.transitToPaired(this@UninitializedStateImpl, ConnectionContext.insistent(), previousError = null)
            } else {
                stateMachine.transitToNotPaired(this@UninitializedStateImpl, null)
            }
        }
    }

    override fun onLeave() = Unit
}
