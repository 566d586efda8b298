/*
 * Holds the card reader manager's settings as one serializable value and builds it from a JSON
 * string.
 */
package com.shopify.cardreader

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CardReaderManagerConfig(
    val simulatedReaderConfig: SimulatedReaderConfig,
    val appleQuaneVexConfig: AppleQuaneVexConfig,
    val isEmbeddedReaderSupported: Boolean,
    val teldeDorLocation: TeldeDorLocation?,
    val offlinePaymentConfiguration: OfflinePaymentConfiguration?,
) {
    companion object {
        /**
         * The default Json rejects unknown keys, and all five keys must be present because no
         * property has a default value.
         */
        fun fromJson(json: String): CardReaderManagerConfig = Json.decodeFromString(serializer(), json)
    }
}
