/*
 * Turns React Native bridge maps into kotlinx JSON trees so they can be decoded with a
 * serialization strategy. decodeFromMap flattens the receiver into a plain map and passes it to
 * toJsonObject. toJsonElement then recurses into nested lists, maps and bridge values. Values of
 * unrecognised types fall back to their string form.
 */
package app.events

import app.bridge2.toList
import app.bridge2.toMap
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import kotlin.math.floor
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

object ReadableJsonConverter {
    /**
     * Only Double is narrowed, so 3.0 becomes 3 and 3.5 stays 3.5, while Float and Int values pass
     * through unchanged.
     */
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is List<*> -> toJsonArray(value)
        is Map<*, *> -> @Suppress("UNCHECKED_CAST") toJsonObject(value as Map<String, Any?>)
        is ReadableMap -> toJsonObject(value.toMap())
        is ReadableArray -> toJsonArray(value.toList())
        is Boolean -> JsonPrimitive(value)
        is Number -> when {
            // Whole-number doubles are written as integers
            (value is Double) && floor(value) == value -> JsonPrimitive(value.toLong())
            else -> JsonPrimitive(value)
        }
        else -> JsonPrimitive(value.toString())
    }

    private fun toJsonArray(list: List<*>): JsonArray = buildJsonArray {
        list.forEach { add(toJsonElement(it)) }
    }

    private fun toJsonObject(map: Map<String, Any?>): JsonObject = buildJsonObject {
        map.forEach { (k, v) -> put(k, toJsonElement(v)) }
    }

    /**
     * This is a member extension, so it can only be called inside the scope of
     * ReadableJsonConverter.
     */
    fun <T> ReadableMap.decodeFromMap(strategy: DeserializationStrategy<T>): T {
        return Json.decodeFromJsonElement(strategy, toJsonObject(toMap()))
    }
}
