/*
 * Fills React Native bridge maps from plain Kotlin values. createWritableMap chooses the map
 * implementation. putValue stores one value under a key by checking its runtime type and calling
 * the matching typed put method. A value of any other type throws IllegalArgumentException.
 */
package com.shopify.pos.kmmshared.reactnative.bridge

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

/**
 * Passing true returns a JavaOnlyMap; the default false returns a WritableNativeMap.
 */
fun createWritableMap(useJavaOnly: Boolean = false): WritableMap {
    return if (useJavaOnly) {
        JavaOnlyMap()
    } else {
        WritableNativeMap()
    }
}

fun WritableMap.putValue(key: String, value: Any?) {
    if (value == null) {
        putNull(key)
    } else if (value is Int) {
        putInt(key, value)
    } else if (value is Long) {
        // WritableMap has no Long support, so Long values are passed as strings.
        putString(key, value.toString())
    } else if (value is Double) {
        putDouble(key, value)
    } else if (value is Float) {
        // A Float is widened to Double, because only putDouble accepts a fractional number.
        putDouble(key, value.toDouble())
    } else if (value is Boolean) {
        putBoolean(key, value)
    } else if (value is ReadableArray) {
        putArray(key, value)
    } else if (value is ReadableMap) {
        putMap(key, value)
    } else if (value is String) {
        putString(key, value)
    } else {
        // A Byte, Short, Char or plain Kotlin List or Map ends here, because only bridge arrays
        // and maps match the earlier checks.
        throw IllegalArgumentException("Unsupported value type: ${value::class}")
    }
}
