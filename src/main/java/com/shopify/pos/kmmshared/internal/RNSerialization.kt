/*
 * Moves kotlinx-serialization models across the React Native bridge by way of a JsonElement tree.
 * Decoding turns ReadableMap or ReadableArray contents into JSON, then into objects with the
 * shared Json from DomainJsonProvider; encoding goes the reverse way into WritableMap or
 * WritableArray. Private helpers recurse on both sides, so nested maps and lists become nested
 * JSON and nested writable containers. The preferRawValues flag is passed down to every container
 * created at every level. Two string helpers use the same Json for plain text.
 */
package com.shopify.pos.kmmshared.internal

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableMap
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.kmmshared.reactnative.bridge.putValue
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
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

internal object RNSerialization {

    /**
     * [preferRawValues] on [encode] is passed on when the writable map or array is created
     */
    fun <T> ReadableMap.decode(
        strategy: DeserializationStrategy<T>
    ): T = DomainJsonProvider.json.decodeFromJsonElement(strategy, toMap().toJsonElement())

    /**
     * Returns null for a null object. Otherwise the encoded element must be a JSON object, so a
     * type that encodes to a primitive or a list makes jsonObject throw IllegalArgumentException.
     */
    fun <T> encode(
        obj: T?,
        strategy: SerializationStrategy<T>,
        preferRawValues: Boolean = false
    ): WritableMap? =
        obj?.let {
            val bridgedValue = DomainJsonProvider.json.encodeToJsonElement(strategy, it)
                .jsonObject
            bridgedValue.toWritableMap(preferRawValues = preferRawValues)
        }

    /**
     * List counterpart of encode: the serializer describes the whole list, and the result is a
     * WritableArray, or null when the list is null.
     */
    fun <T> encode(
        obj: List<T>?,
        strategy: KSerializer<List<T>>,
        preferRawValues: Boolean = false
    ) =
        obj?.let { list ->
            val bridgedValue = DomainJsonProvider.json.encodeToJsonElement(strategy, list)
                .jsonArray
            bridgedValue.toWritableArray(preferRawValues = preferRawValues)
        }

    /**
     * Each array element is decoded on its own, so strategy must describe a single element, not
     * the list.
     */
    fun <T> ReadableArray.decode(strategy: DeserializationStrategy<T>): List<T> =
        this.toList().map { DomainJsonProvider.json.decodeFromJsonElement(strategy, it.toJsonElement()) }

    internal fun <T> String.decodeFromString(strategy: DeserializationStrategy<T>): T =
        DomainJsonProvider.json.decodeFromString(strategy, this)

    /**
     * Returns null, not the text "null", when obj is null.
     */
    internal fun <T> encodeToString(obj: T?, strategy: SerializationStrategy<T>) =
        obj?.let { DomainJsonProvider.json.encodeToString(strategy, it) }

    private fun JsonElement.toRNValue(preferRawValues: Boolean): Any? = when (this) {
        // JsonNull is matched before the JsonPrimitive branch because JsonNull is itself a
        // primitive; it becomes a bridge null.
        JsonNull -> null
        is JsonObject -> this.toWritableMap(preferRawValues = preferRawValues)
        is JsonArray -> this.toWritableArray(preferRawValues = preferRawValues)
        is JsonPrimitive -> this.toRNValue()
        else -> throw IllegalArgumentException("Unsupported json element type: $this")
    }

    /**
     * Branch order picks the narrowest type. Quoted strings stay strings even when they look
     * numeric; after that come Int, Long, Double and Boolean. For example, 42 gives an Int,
     * 3000000000 a Long, 2.5 a Double and true a Boolean.
     */
    private fun JsonPrimitive.toRNValue(): Any =
        when {
            isString -> content
            intOrNull != null -> intOrNull!!
            longOrNull != null -> longOrNull!!
            doubleOrNull != null -> doubleOrNull!!
            booleanOrNull != null -> booleanOrNull!!
            else -> booleanOrNull ?: content
        }

    /**
     * Turns a bridge value into JSON. Lists are tested before maps, and ReadableMap and
     * ReadableArray are first flattened with toMap or toList, then handled like plain collections.
     */
    private fun Any?.toJsonElement(): JsonElement =
        when {
            this == null -> JsonNull

            this is List<*> -> this.toJsonElement()
            this is Map<*, *> -> (this as Map<String, Any?>).toJsonElement()

            this is ReadableMap -> this.toMap().toJsonElement()
            this is ReadableArray -> this.toList().toJsonElement()

            this is Boolean -> JsonPrimitive(this)
            // As a result, 5.0 becomes the JSON number 5 and can decode into Int or Long
            // properties, while 2.5 stays a Double.
            this is Double -> if (this == floor(this)) {
                // Whole-number doubles are encoded as longs
                JsonPrimitive(this.toLong())
            } else {
                JsonPrimitive(this)
            }
            // Other numbers such as Int, Long or Float keep their own type; any value not matched
            // above is stored as its toString text.
            this is Number -> JsonPrimitive(this)
            else -> JsonPrimitive(this.toString())
        }

    /**
     * Each value converts recursively, so nested maps and lists become nested JsonObjects and
     * JsonArrays.
     */
    private fun Map<String, Any?>.toJsonElement(): JsonObject =
        buildJsonObject {
            this@toJsonElement.forEach { (key, value) ->
                put(key, value.toJsonElement())
            }
        }

    private fun List<Any?>.toJsonElement(): JsonArray =
        buildJsonArray {
            this@toJsonElement.forEach { add(it.toJsonElement()) }
        }

    private fun JsonArray.toWritableArray(preferRawValues: Boolean): WritableArray {
        // Elements are pushed in JSON order, and each is converted with the same preferRawValues
        // as the array itself.
        return createWritableArray(preferRawValues).also { array ->
            this@toWritableArray.forEach { element ->
                array.pushValue(element.toRNValue(preferRawValues))
            }
        }
    }

    private fun JsonObject.toWritableMap(preferRawValues: Boolean): WritableMap {
        // Every entry is put under its JSON key, and nested objects and arrays become new writable
        // containers through toRNValue.
        return createWritableMap(preferRawValues).also { map ->
            this@toWritableMap.entries.forEach { (key, value) ->
                map.putValue(key, value.toRNValue(preferRawValues))
            }
        }
    }
}
