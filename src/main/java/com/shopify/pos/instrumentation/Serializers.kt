/*
 * Supplies one shared Json configuration for encoding and decoding the bridge events.
 */
package com.shopify.pos.instrumentation

import kotlinx.serialization.json.Json

/**
 * The JSON format of the events that cross the bridge between React Native and the native loggers
 * and meters.
 */
object Serializers {
    val format = Json {
        ignoreUnknownKeys = true
        // Null properties are left out when encoding, and absent nullable ones decode as null.
        explicitNulls = false
    }
}
