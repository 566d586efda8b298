/*
 * Wraps one Json instance behind encode and decode helpers, so every value passing between the
 * module and JS uses the same settings.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * The JSON the partner platform module exchanges with JS: results go out as JSON strings and the
 * configuration comes in as one; keys the module does not know are ignored.
 */
object Serializers {
    private val json = Json {
        ignoreUnknownKeys = true
        // encodeDefaults writes properties that still hold their default values, so JS receives
        // every field.
        encodeDefaults = true
    }

    fun <T> encode(value: T, serializer: SerializationStrategy<T>): String =
        json.encodeToString(serializer, value)

    /**
     * Malformed text or a missing required property makes the library throw
     * SerializationException; unknown keys alone do not.
     */
    fun <T> decodeFromString(string: String, deserializer: DeserializationStrategy<T>): T =
        json.decodeFromString(deserializer, string)
}
