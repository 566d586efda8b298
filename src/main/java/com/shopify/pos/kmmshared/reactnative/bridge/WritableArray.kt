/*
 * Builds React Native bridge arrays from plain Kotlin values. createWritableArray chooses the
 * array implementation. pushValue appends one value by checking its runtime type in a fixed order
 * and calling the matching typed push method. A value of any other type throws
 * IllegalArgumentException instead of being dropped.
 */
package com.shopify.pos.kmmshared.reactnative.bridge

import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableNativeArray

/**
 * Passing true returns a JavaOnlyArray; the default false returns a WritableNativeArray.
 */
fun createWritableArray(useJavaOnly: Boolean = false): WritableArray {
    return if (useJavaOnly) {
        JavaOnlyArray()
    } else {
        WritableNativeArray()
    }
}

fun WritableArray.pushValue(value: Any?) {
    if (value == null) {
        pushNull()
    } else if (value is Int) {
        pushInt(value)
    } else if (value is Long) {
        // WritableArray has no Long support, so Long values are passed as strings.
        pushString(value.toString())
    } else if (value is Double) {
        pushDouble(value)
    } else if (value is Float) {
        // A Float is widened to Double, because only pushDouble accepts a fractional number here.
        pushDouble(value.toDouble())
    } else if (value is Boolean) {
        pushBoolean(value)
    } else if (value is ReadableArray) {
        pushArray(value)
    } else if (value is ReadableMap) {
        pushMap(value)
    } else if (value is String) {
        pushString(value)
    } else {
        // A Byte, Short, Char or plain Kotlin List or Map reaches this branch, because none of
        // them matches the checks above.
        throw IllegalArgumentException("Unsupported value type: ${value::class}")
    }
}
