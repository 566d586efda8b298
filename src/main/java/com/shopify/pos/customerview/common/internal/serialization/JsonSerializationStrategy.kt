/*
 * Converts values to and from JSON text through one shared Json instance, with the caller passing
 * the KSerializer each time, so encode and decode agree for the same serializer.
 */
package com.shopify.pos.customerview.common.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * JSON text. Unknown keys are skipped, since content written with the polymorphic Message
 * serializer carries a type key that the concrete class serializer reads past.
 */
internal class JsonSerializationStrategy : SerializationStrategy {
    private val json = Json { ignoreUnknownKeys = true }

    override fun <T> serialize(data: T, strategy: KSerializer<T>): String =
        json.encodeToString(strategy, data)

    /**
     * Malformed text, or text missing a required property, makes the library throw
     * SerializationException; extra keys alone never fail.
     */
    override fun <T> deserialize(data: String, strategy: KSerializer<T>): T =
        json.decodeFromString(strategy, data)
}
