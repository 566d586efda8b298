/*
 * Runs one pairing attempt on entry and moves the state machine according to the result. Success
 * leads to paired with a single-attempt connection context and no previous error, while failure
 * leads to not-paired with the failure reason's name. Pairing runs in a coroutine in the state's
 * scope, so onEnter returns before it finishes.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.PairingParams
import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.singleAttempt
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.PairingResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PairingStateImpl(
    scope: CoroutineScope,
    private val stateMachine: StateMachine,
    private val clientPairingManager: ClientPairingManager,
    pairingParams: PairingParams,
) : State.Pairing(scope, pairingParams) {
    override fun onEnter() {
        scope.launch {
            pair()
        }
    }

    /**
     * Left empty because this state attaches no listeners and holds nothing that must be released
     * on exit.
     */
    override fun onLeave() {
    }

    private suspend fun pair() {
        when (val result = clientPairingManager.pair(pairingParams)) {
            is PairingResult.Success -> stateMachine.transitToPaired(
                this,
                ConnectionContext.singleAttempt(),
                previousError = null,
            )
            is PairingResult.Failure -> stateMachine.transitToNotPaired(this, result.reason.name)
        }
    }
}
