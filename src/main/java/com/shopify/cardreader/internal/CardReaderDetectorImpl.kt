/*
 * Combines the attachment events of several detectors into one channel and, as each event passes,
 * adds its reader to the provider or removes it. The channel is produced in producerScope when the
 * object is built, and provider updates run inside that producer.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReaderAttachmentEvent
import com.shopify.cardreader.CardReaderDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.produceIn

/**
 * Merges attachment events from multiple CardReaderDetectors into one channel and keeps the
 * CardReaderProvider in sync with attached and detached readers.
 */
internal class CardReaderDetectorImpl(
  cardReaderProvider: CardReaderProvider,
  cardReaderDetectors: List<CardReaderDetector>,
  producerScope: CoroutineScope
) : CardReaderDetector {
  /**
   * The isNotEmpty check matters because reduce throws on an empty list. With one detector, that
   * detector's flow is used unmerged.
   */
  private val channel = if (cardReaderDetectors.isNotEmpty()) {
    cardReaderDetectors
      .map { it.subscribe().consumeAsFlow() }
      .reduce { acc, flow -> acc.mergeWith(flow) }
      .onEach { event ->
        if (event.attached) {
          Logger.debug("CardReaderDetectorImpl", "Reader attached: $event")
          cardReaderProvider.add(event.cardReader)
        } else {
          Logger.debug("CardReaderDetectorImpl", "Reader detached: $event")
          cardReaderProvider.remove(event.cardReader)
        }
      }.produceIn(producerScope)
  } else {
    // With no detectors, the channel carries no events and closes.
    emptyFlow<CardReaderAttachmentEvent>().produceIn(producerScope)
  }

  /**
   * Every call returns the same channel, so all subscribers share it and each event reaches only
   * one receiver.
   */
  override fun subscribe(): ReceiveChannel<CardReaderAttachmentEvent> {
    return channel
  }
}
