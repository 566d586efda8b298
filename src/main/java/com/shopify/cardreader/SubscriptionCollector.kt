package com.shopify.cardreader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Follows the manager's states and, while a reader is connected, forwards its card slot changes
 * to JS.
 */
internal class SubscriptionCollector(module: AndroidPosCardReaderManagerModule) :
    FlowCollector<State> by ConnectedStateFilterCollector(CardReaderConnectionCollector(module))

/**
 * The state flow replays the current state to a new subscriber, so the same state can arrive
 * twice; JS is told of each state once.
 */
internal fun Flow<State>.filterStatesForRCTEvent(): Flow<State> = distinctUntilChanged { old, new -> old === new }
