package com.shopify.cardreader

/**
 * Represents the payload for a connection error for a card reader.
 *
 * @param cardReader The card reader that caused the connection error.
 * @param connectionError The error that occurred during the connection.
 * @constructor Creates an instance of [CardReaderConnectionError] with the specified card reader and connection error.
 */
class CardReaderConnectionError(val cardReader: CardReader? = null, val connectionError: ConnectionResult.Error)
