/*
 * Wraps an upstream State flow so that its collectors receive only Connected states, filtered
 * through ConnectedStateFilterCollector.
 */
package com.shopify.cardreader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Equivalent of `filterIsInstance<State.Connected>()`
class ConnectedStateFlow(private val upstream: Flow<State>) : Flow<State.Connected> {
    override suspend fun collect(collector: FlowCollector<State.Connected>) {
        return upstream.collect(ConnectedStateFilterCollector(collector))
    }
}
