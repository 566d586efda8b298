/*
 * Reports a transition's outcome: Success holds the target state typed as S, while Error holds any
 * State.
 */
package com.shopify.pos.customerview.common.client.statemachine

internal sealed class StateTransitionResult<S: State> {
    class Error<S : State>(val state: State) : StateTransitionResult<S>()
    class Success<S : State>(val state: S) : StateTransitionResult<S>()
}
