/*
 * Reports a transition's outcome: Success holds the state reached, Error holds the cause and the
 * current state.
 */
package com.shopify.cardreader

sealed class StateTransitionResult<out S : State> {
    class Success<S : State>(val state: S) : StateTransitionResult<S>()
    /**
     * state is typed State, not S, because it holds the current state rather than the intended
     * target.
     */
    class Error<S : State>(val error: Throwable, val state: State) : StateTransitionResult<S>() {
        internal companion object {
            /**
             * Builds the message from simple class names, for example Ready --> Scanning.
             */
            internal inline fun <reified S : State> illegalState(
                actual: State,
                error: Throwable = IllegalStateException("Failed to perform transition from: `${actual::class.simpleName}` --> `${S::class.simpleName}`")
            ): Error<S> {
                return Error(error, actual)
            }

        }
    }
}
