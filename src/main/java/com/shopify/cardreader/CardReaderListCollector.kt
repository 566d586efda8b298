/*
 * Turns each emitted list of card readers into descriptors and sends the whole list to the
 * JavaScript side as a single CARD_READER_LIST_UPDATE event, encoded with a list serializer.
 */
package com.shopify.cardreader

import com.shopify.cardreader.AndroidPosCardReaderManagerModule.Companion.RctEvent
import com.shopify.cardreader.internal.serialization.CardReaderDescriptor
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.toDescriptor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

internal class CardReaderListCollector(private val module: AndroidPosCardReaderManagerModule) : FlowCollector<List<CardReader>> {
    override suspend fun emit(value: List<CardReader>) {
        // An empty list still produces an event, carrying an encoded empty list.
        module.eventEmitter.emit(
            RctEvent.CARD_READER_LIST_UPDATE.event,
            RNSerialization.encode(
                value.map { cardReader ->
                    cardReader.toDescriptor()
                },
                ListSerializer(CardReaderDescriptor.serializer())
            )
        )
    }
}
