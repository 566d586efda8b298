/*
 * Implements MessageSerializer with the default kotlinx Json instance, converting Message subtypes
 * to and from JSON using whichever strategy the caller supplies.
 */
package com.shopify.pos.printer.internal.simulator.serialization

import com.shopify.pos.printer.internal.simulator.network.Message
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class JsonMessageSerializer : MessageSerializer {
    /**
     * Malformed JSON, or JSON that does not fit the strategy, makes Json throw to the caller;
     * nothing is caught here.
     */
    override fun <T : Message> deserializeMessage(
        content: String,
        deserializer: DeserializationStrategy<T>
    ): T = Json.decodeFromString(deserializer, content)

    override fun <T : Message> serializeMessage(message: T, serializer: SerializationStrategy<T>): String =
        Json.encodeToString(serializer, message)
}
