/*
 * Converts between React Native bridge collections and kotlinx JSON trees, so serializable Kotlin
 * classes can cross the bridge in both directions. Inbound maps are walked recursively by the
 * toJsonElement overloads. Outbound trees are walked by toRNValue and the toWritable extensions,
 * and putValue and pushValue pick the typed RN setter for each value. Both directions use the
 * single Json from JsonProvider.
 */
package com.shopify.pos.internal.serialization

import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap

import kotlin.math.floor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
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
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * Simple RN serialization mechanism that makes use of KSerializable data classes and kotlinx json serialization.
 *
 * The following process is followed :
 * - Decode
 *  - React native ReadableMap -> HashMap -> JsonElement -> KSerializable data class
 *
 * - Encode
 *  - KSerializable data class -> JsonElement -> WritableMap (react native)
 */
internal object RNSerialization {

    /**
     * Created once, when the object is first used, and reused for every decode and encode.
     */
    private val json = JsonProvider.json()

    /**
     * Dispatches on runtime type and recurses. ReadableMap and ReadableArray are first flattened
     * with toHashMap or toArrayList and then dispatched again. Any type not listed becomes a
     * string primitive through toString.
     */
    private fun toJsonElement(value: Any?): JsonElement {
        return when (value) {
            null -> JsonNull
            is List<*> -> toJsonElement(value)
            is Map<*, *> -> toJsonElement(value as Map<String, Any?>)
            is ReadableMap -> toJsonElement(value.toHashMap())
            is ReadableArray -> toJsonElement(value.toArrayList())
            is Boolean -> JsonPrimitive(value)
            is Double -> {
                // Whole-valued doubles become Long primitives, so 3.0 is written as 3 and can
                // decode into Int or Long properties, while 2.5 stays a double.
                if (value == floor(value)) {
                    JsonPrimitive(value.toLong())
                } else {
                    JsonPrimitive(value)
                }
            }

            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }

    private fun toRNValue(element: JsonElement, returnJavaTypes: Boolean): Any? {
        return when (element) {
            is JsonNull -> null
            is JsonPrimitive -> toRNValue(element)
            is JsonObject -> element.toWritableMap(returnJavaTypes)
            is JsonArray -> element.toWritableArray(returnJavaTypes)
            else -> throw IllegalArgumentException("Unsupported json element type: $element")
        }
    }

    /**
     * Non-string primitives are tried from narrowest to widest: 5 gives Int, 5000000000 overflows
     * Int and gives Long, 1.5 gives Double and true gives Boolean. Anything else falls back to the
     * raw content string.
     */
    private fun toRNValue(element: JsonPrimitive): Any? {
        if (element.isString) return element.content
        return element.intOrNull
            ?: element.longOrNull
            ?: element.doubleOrNull
            ?: element.booleanOrNull
            ?: element.content
    }

    private fun toJsonElement(map: Map<String, Any?>): JsonObject {
        return buildJsonObject {
            map.forEach { (key, value) ->
                put(key, toJsonElement(value))
            }
        }
    }

    private fun toJsonElement(list: List<Any?>): JsonArray {
        return buildJsonArray {
            list.forEach { value ->
                add(toJsonElement(value))
            }
        }
    }

    /**
     * The returnJavaTypes flag is passed down through every nested level, so one tree uses only
     * JavaOnly or only native collections.
     */
    private fun JsonArray.toWritableArray(returnJavaTypes: Boolean): WritableArray {
        val writableArray = if (returnJavaTypes) JavaOnlyArray() else WritableNativeArray()
        forEach { item ->
            writableArray.pushValue(toRNValue(item, returnJavaTypes))
        }
        return writableArray
    }

    /**
     * Keys keep the JSON object's iteration order. Values are converted with the same
     * returnJavaTypes choice as the parent.
     */
    private fun JsonObject.toWritableMap(returnJavaTypes: Boolean): WritableMap {
        val writableMap = if (returnJavaTypes) JavaOnlyMap() else WritableNativeMap()
        forEach { (key, value) ->
            writableMap.putValue(key, toRNValue(value, returnJavaTypes))
        }
        return writableMap
    }

    /**
     * Longs are stored as strings, so a number above Int range such as 5000000000 reaches
     * JavaScript as "5000000000". Types not listed throw IllegalArgumentException.
     */
    private fun WritableMap.putValue(key: String, value: Any?) {
        when (value) {
            null -> putNull(key)
            is Int -> putInt(key, value)
            is Long -> putString(key, value.toString())
            is Double -> putDouble(key, value)
            is Float -> putDouble(key, value.toDouble())
            is Boolean -> putBoolean(key, value)
            is ReadableArray -> putArray(key, value)
            is ReadableMap -> putMap(key, value)
            is String -> putString(key, value)
            else -> throw IllegalArgumentException("Unsupported value type: ${value::class}")
        }
    }

    /**
     * Uses the same type rules as putValue, including Long to string, for array elements.
     */
    private fun WritableArray.pushValue(value: Any?) {
        when (value) {
            null -> pushNull()
            is Int -> pushInt(value)
            is Long -> pushString(value.toString())
            is Double -> pushDouble(value)
            is Float -> pushDouble(value.toDouble())
            is Boolean -> pushBoolean(value)
            is ReadableArray -> pushArray(value)
            is ReadableMap -> pushMap(value)
            is String -> pushString(value)
            else -> throw IllegalArgumentException("Unsupported value type: ${value::class}")
        }
    }

    /**
     * Convert a ReadableMap to a Kotlin object
     */
    @JvmName("decodeMap")
    internal fun <T> decode(map: ReadableMap, strategy: DeserializationStrategy<T>): T = map.decode(strategy)

    /**
     * The map is copied with toHashMap, turned into a JsonObject and decoded with the shared Json,
     * so a shape that does not fit the strategy fails with a kotlinx serialization exception.
     */
    internal fun <T> ReadableMap.decode(strategy: DeserializationStrategy<T>): T =
        json.decodeFromJsonElement(
            strategy,
            toJsonElement(toHashMap())
        )

    /**
     * Convert kotlin object to ReadableMap
     * @param returnJavaTypes - build JavaOnly* collections instead of the native ones.
     */
    internal fun <T> encode(
        obj: T?,
        strategy: SerializationStrategy<T>,
        returnJavaTypes: Boolean = false
    ): WritableMap? {
        // A null object gives a null map, not an empty one.
        if (obj == null) return null
        val element = json.encodeToJsonElement(strategy, obj)
        // jsonObject throws IllegalArgumentException if the strategy produces anything but a JSON
        // object, such as a list or a primitive.
        return element.jsonObject.toWritableMap(returnJavaTypes)
    }
}
