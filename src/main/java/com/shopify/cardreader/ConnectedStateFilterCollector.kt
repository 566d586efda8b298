/*
 * Passes only Connected states on to the downstream collector and silently drops every other
 * state.
 */
package com.shopify.cardreader

import kotlinx.coroutines.flow.FlowCollector

class ConnectedStateFilterCollector(private val downstream: FlowCollector<State.Connected>) :
    FlowCollector<State> {
    override suspend fun emit(value: State) {
        if (value is State.Connected) return downstream.emit(value)
    }
}
