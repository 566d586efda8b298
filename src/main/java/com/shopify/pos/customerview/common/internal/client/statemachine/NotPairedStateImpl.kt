/*
 * Models the unpaired client state, carrying an optional reason for the last failure. It holds no
 * resources, so entering and leaving do nothing.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.PairingParams
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.StateTransitionResult
import kotlinx.coroutines.CoroutineScope

internal class NotPairedStateImpl(
    scope: CoroutineScope,
    private val stateMachine: StateMachine,
    override val failedReason: String?
) : State.NotPaired(scope) {

    override fun onEnter() {}

    override fun onLeave() {}

    /**
     * Moving on to pairing is left entirely to the state machine.
     */
    override suspend fun pair(params: PairingParams): StateTransitionResult<out State.Pairing> {
        return stateMachine.transitToPairing(this, params)
    }
}
