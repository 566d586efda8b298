/*
 * Pairs a source and target state with a one-shot result that one side completes with success or
 * error while another suspends in await.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.StateTransitionResult

import kotlinx.coroutines.CompletableDeferred

internal class StateTransition<F : State, T : State>(val from: F, val to: T) {
    val result: CompletableDeferred<StateTransitionResult<T>> = CompletableDeferred()

    suspend fun await(): StateTransitionResult<T> {
        return result.await()
    }

    /**
     * complete returns false when the result is already set, so only the first call to error or
     * success takes effect.
     */
    fun error(currentState: State): Boolean {
        return result.complete(StateTransitionResult.Error(currentState))
    }

    fun success(): Boolean {
        return result.complete(StateTransitionResult.Success(to))
    }

    override fun toString(): String {
        return "StateTransition[$from -> $to]"
    }
}
