/*
 * Receives each connected state and forwards every card-slot status of that state's reader to the
 * JavaScript side as a CARD_SLOT_STATUS_CHANGE event. Each status is first turned into a
 * slot-status descriptor and then encoded.
 */
package com.shopify.cardreader

import com.shopify.cardreader.AndroidPosCardReaderManagerModule.Companion.RctEvent
import com.shopify.cardreader.internal.serialization.CardSlotStatusDescriptor
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.CardSlotStatusDescriptorKt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class CardReaderConnectionCollector(private val module: AndroidPosCardReaderManagerModule) : FlowCollector<State.Connected> {
    override suspend fun emit(value: State.Connected) {
        // collect() suspends emit until the cardInReader flow ends, so a later Connected state is
        // handled only after that.
        value.cardReader.cardInReader.onEach {
            module.eventEmitter.emit(
                RctEvent.CARD_SLOT_STATUS_CHANGE.event,
                RNSerialization.encode(
                    CardSlotStatusDescriptorKt.toDescriptor(it),
                    CardSlotStatusDescriptor.serializer()
                )
            )
        }.collect()
    }
}
