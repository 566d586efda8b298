/*
 * Converts values between React Native bridge containers and kotlinx.serialization models, using
 * the shared JSON configuration from DomainJsonProvider. Incoming ReadableMap or ReadableArray
 * data is turned into plain Kotlin maps and lists, then into a JsonElement tree by toJsonElement,
 * and only then decoded with the given strategy. Outgoing objects take the reverse path: they are
 * encoded to a JsonElement, then copied item by item into WritableMap and WritableArray instances
 * through toRNValue. The string helpers skip the bridge containers and work on JSON text directly.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.shopify.pos.checkout.internal.domain.DomainJsonProvider
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableMap
import com.shopify.pos.kmmshared.reactnative.bridge.putValue
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.kmmshared.reactnative.bridge.toList
import com.shopify.pos.kmmshared.reactnative.bridge.toMap
import kotlin.math.floor
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

object RNSerialization {

    fun <T> ReadableMap.decode(
        strategy: DeserializationStrategy<T>
    ): T {
        // Going through a JsonElement tree lets the same DomainJsonProvider.json settings apply as
        // for JSON text.
        val readableMapToMap = this.toMap()
        val jsonElement = toJsonElement(readableMapToMap)
        return DomainJsonProvider.json.decodeFromJsonElement(strategy, jsonElement)
    }

    fun <T> ReadableArray.decode(
        strategy: DeserializationStrategy<T>
    ): List<T> {
        // Each array item is decoded on its own, so strategy describes one element, not the list,
        // and item order is kept.
        return this.toList()
            .map { toJsonElement(it) }
            .map { DomainJsonProvider.json.decodeFromJsonElement(strategy, it) }
    }

    fun <T: Any> T?.encode(
        strategy: SerializationStrategy<T>,
        createReadableNativeMap: Boolean = false
    ): WritableMap? {
        // A null receiver yields null instead of an empty map, so optional values can be passed
        // straight through.
        if (this == null) {
            return null
        }
        val jsonElement = DomainJsonProvider.json.encodeToJsonElement(strategy, this)
        // The encoded value must be a JSON object, since jsonObject rejects any other element; the
        // flag is handed down to every nested map and array.
        return toWritableMap(jsonElement.jsonObject, createReadableNativeMap)
    }

    fun <T: Any> List<T>?.encode(
        strategy: KSerializer<List<T>>,
        createReadableNativeMap: Boolean = false
    ): WritableArray? {
        if (this == null) {
            return null
        }
        val jsonElement = DomainJsonProvider.json.encodeToJsonElement(strategy, this)
        // Here strategy covers the whole list, and its output must be a JSON array.
        return toWritableArray(jsonElement.jsonArray, createReadableNativeMap)
    }

    internal fun <T> decodeFromString(string: String, strategy: DeserializationStrategy<T>): T {
        return DomainJsonProvider.json.decodeFromString(strategy, string)
    }

    internal fun <T: Any> encodeToString(item: T?, strategy: SerializationStrategy<T>): String? {
        // A null item gives null, not the JSON text null.
        return if(item != null) DomainJsonProvider.json.encodeToString(strategy, item) else null
    }

    /**
     * Recurses into lists, maps and nested ReadableMap or ReadableArray values; anything that is
     * not null, a collection, a boolean or a number becomes its toString text.
     */
    private fun toJsonElement(obj: Any?): JsonElement {
        return when (obj) {
            null -> JsonNull
            is List<*> -> toJsonElement(obj)
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST") val typedMap = obj as Map<String, Any?>
                toJsonElement(typedMap)
            }

            is ReadableMap -> toJsonElement(obj.toMap())
            is ReadableArray -> toJsonElement(obj.toList())
            is Boolean -> JsonPrimitive(obj)
            is Double -> if (obj == floor(obj)) {      // a Double without fractional part is converted to Long
                // Numbers from the bridge may arrive as Double, so whole values become Long and
                // can decode into integer properties: 3.0 becomes 3, while 2.5 stays 2.5.
                JsonPrimitive(obj.toLong())
            } else {
                JsonPrimitive(obj)
            }
            is Number -> JsonPrimitive(obj)
            else -> JsonPrimitive(obj.toString())
        }
    }

    private fun toRNValue(element: JsonElement, createReadableNativeMap: Boolean): Any? {
        // JsonNull is itself a JsonPrimitive, so its branch must stay ahead of the primitive one
        // or null would come out as the text null.
        return when(element) {
            is JsonNull -> null
            is JsonPrimitive -> toRNValue(element)
            is JsonObject -> toWritableMap(element, createReadableNativeMap)
            is JsonArray -> toWritableArray(element, createReadableNativeMap)

            else -> throw IllegalArgumentException("Unsupported json element type: $element")
        }
    }

    private fun toRNValue(primitive: JsonPrimitive): Any? {
        return if (primitive.isString) {
            primitive.content
        } else {
            // Unquoted primitives are tried from narrowest to widest: 5 gives an Int, 3000000000
            // overflows Int and gives a Long, 1.5 gives a Double, and true fails every numeric
            // parse and gives a Boolean.
            primitive.intOrNull
                ?: primitive.longOrNull
                ?: primitive.doubleOrNull
                ?: primitive.booleanOrNull
                ?: primitive.booleanOrNull
                ?: primitive.content
        }
    }

    private fun toWritableArray(jsonArray: JsonArray, createReadableNativeMap: Boolean): WritableArray {
        val writableArray = createWritableArray(createReadableNativeMap)
        jsonArray.forEach { value -> writableArray.pushValue(toRNValue(value, createReadableNativeMap)) }
        return writableArray
    }

    private fun toWritableMap(jsonObject: JsonObject, createReadableNativeMap: Boolean): WritableMap {
        val writableMap = createWritableMap(createReadableNativeMap)
        jsonObject.forEach { (key, value) -> writableMap.putValue(key, toRNValue(value, createReadableNativeMap)) }
        return writableMap
    }

    private fun toJsonElement(map: Map<String, Any?>): JsonObject = JsonObject(
        map.mapValues { entry -> toJsonElement(entry.value) }
    )

    private fun toJsonElement(any: List<Any?>): JsonArray = JsonArray(any.map { toJsonElement(it) })
}
