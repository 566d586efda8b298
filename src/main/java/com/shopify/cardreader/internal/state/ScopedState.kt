package com.shopify.cardreader.internal.state

import com.shopify.cardreader.State
import kotlinx.coroutines.CoroutineScope

/**
 * A wrapper around a state and its associated coroutine scope.
 * This allows us to properly manage the lifecycle of coroutines launched by states.
 */
internal class ScopedState<T : State>(
    val state: T,
    val scope: CoroutineScope
)
