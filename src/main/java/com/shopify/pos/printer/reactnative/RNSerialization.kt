/*
 * Converts between React Native bridge maps and arrays and kotlinx.serialization types, using a
 * JsonElement tree as the middle step. Decoding turns a ReadableMap or ReadableArray into plain
 * Kotlin maps and lists, rebuilds them as JSON, and decodes that with the shared
 * DomainJsonProvider.json instance. Encoding goes the other way: it serializes to JSON and then
 * builds writable maps and arrays recursively. The hostResumed flag is passed unchanged to every
 * container created in one tree.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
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
import kotlinx.serialization.serializer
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

object RNSerialization {
    @JvmName("decodeMap")
    fun <T> decode(map: ReadableMap, strategy: DeserializationStrategy<T>): T = map.decode(strategy)

    @JvmName("decodeArray")
    fun <T> decode(array: ReadableArray, strategy: DeserializationStrategy<T>): List<T> = array.decode(strategy)

    /**
     * Flattens the map with toMap, rebuilds it as a JsonObject, and then decodes it with the given
     * strategy.
     */
    fun <T> ReadableMap.decode(strategy: DeserializationStrategy<T>): T {
        val jsonElement = toJsonElement(toMap())
        return DomainJsonProvider.json.decodeFromJsonElement(strategy, jsonElement)
    }

    /**
     * A null list gives null. Otherwise the encoded element must be a JSON array, because
     * jsonArray throws on anything else.
     */
    fun <T> encode(list: List<T>?, strategy: KSerializer<List<T>>, hostResumed: Boolean = false): WritableArray? {
        return list?.let {
            val element = DomainJsonProvider.json.encodeToJsonElement(strategy, it).jsonArray
            toWritableArray(element, hostResumed)
        }
    }

    /**
     * Each element is converted and decoded separately, so the strategy describes one item rather
     * than the list. An empty array gives an empty list.
     */
    fun <T> ReadableArray.decode(strategy: DeserializationStrategy<T>): List<T> {
        val list = toList().map {
            val jsonElement = toJsonElement(it)
            DomainJsonProvider.json.decodeFromJsonElement(strategy, jsonElement)
        }
        return list
    }

    /**
     * A null item gives null. Otherwise the strategy must produce a JSON object, because
     * jsonObject throws for primitives and arrays.
     */
    fun <T> encode(item: T?, strategy: SerializationStrategy<in T>, hostResumed: Boolean = false): WritableMap? {
        return item?.let {
            val jsonObject = DomainJsonProvider.json.encodeToJsonElement(strategy, item).jsonObject
            toWritableMap(jsonObject, hostResumed)
        }
    }

    private fun toJsonElement(
        json: Map<String, Any?>,
    ): JsonObject = buildJsonObject {
        json.forEach { (key, value) ->
            put(key, toJsonElement(value))
        }
    }

    private fun toJsonElement(list: List<*>): JsonArray = buildJsonArray {
        list.forEach { add(toJsonElement(it)) }
    }

    /**
     * Dispatches on the runtime type and unwraps nested ReadableMap and ReadableArray values
     * recursively. Map keys are cast to String without a check, and unmatched types fall back to
     * their toString text.
     */
    private fun toJsonElement(
        any: Any?
    ): JsonElement {
        return when (any) {
            null -> JsonNull
            is ReadableMap -> toJsonElement(any.toMap())
            is ReadableArray -> toJsonElement(any.toList())
            is Map<*, *> -> @Suppress("UNCHECKED_CAST") toJsonElement(any as Map<String, Any?>)
            is List<*> -> toJsonElement(any)
            is Boolean -> JsonPrimitive(any)
            is Double -> if (any == floor(any)) {
                JsonPrimitive(any.toLong())
            } else {
                JsonPrimitive(any)
            }

            is Number -> JsonPrimitive(any)
            else -> JsonPrimitive(any.toString())
        }
    }

    private fun toRNValue(
        jsonElement: JsonElement,
        hostResumed: Boolean,
    ): Any? {
        return when (jsonElement) {
            is JsonNull -> null
            is JsonPrimitive -> toRNValue(jsonElement)
            is JsonObject -> toWritableMap(jsonElement, hostResumed)
            is JsonArray -> toWritableArray(jsonElement, hostResumed)
            else -> throw IllegalArgumentException("Unsupported json element type: $jsonElement")
        }
    }

    private fun toRNValue(jsonPrimitive: JsonPrimitive): Any {
        return when {
            // Only quoted primitives stay strings. Others are tried as Int, then Long, then
            // Double, then Boolean, so 5 gives an Int, 5000000000 a Long, 1.5 a Double and true a
            // Boolean.
            jsonPrimitive.isString -> jsonPrimitive.content
            else -> jsonPrimitive.intOrNull
                ?: jsonPrimitive.longOrNull
                ?: jsonPrimitive.doubleOrNull
                ?: jsonPrimitive.booleanOrNull
                ?: jsonPrimitive.content
        }
    }

    private fun toWritableArray(json: JsonArray, hostResumed: Boolean): WritableArray {
        val writableArray = createWritableArray(hostResumed)
        json.forEach { element ->
            writableArray.pushValue(toRNValue(element, hostResumed))
        }
        return writableArray
    }

    private fun toWritableMap(json: JsonObject, hostResumed: Boolean): WritableMap {
        val writableMap = createWritableMap(hostResumed)
        json.forEach { (key, jsonElement) ->
            val value = toRNValue(jsonElement, hostResumed)
            writableMap.putValue(key, value)
        }
        return writableMap
    }
}

/**
 * The reified helpers pick the serializer from the type argument, for example
 * map.decode<RNPrinterRtStatus>(). The encode helper leaves hostResumed at false.
 */
internal inline fun <reified T> ReadableMap.decode(): T = with(RNSerialization) { decode(serializer<T>()) }
internal inline fun <reified T> T?.encode(): WritableMap? = RNSerialization.encode(this, serializer<T>())
