/*
 * Contract for obtaining a coroutine receive channel that delivers card reader attachment events.
 */
package com.shopify.cardreader;

import kotlinx.coroutines.channels.ReceiveChannel;

import org.jetbrains.annotations.NotNull;

public interface CardReaderDetector {
    @NotNull
    ReceiveChannel<CardReaderAttachmentEvent> subscribe();
}
