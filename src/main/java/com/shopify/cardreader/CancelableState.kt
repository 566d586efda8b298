/*
 * Declares the cancel step that a state offers; the result may name any subtype of S.
 */
package com.shopify.cardreader

/**
 * A state that can be left by cancelling; the result is the transition reached after cancelling.
 */
interface CancelableState<out S : State> {
    suspend fun cancel(): StateTransitionResult<out S>
}
