package com.shopify.pos.kmmshared.reactnative.bridge

import com.facebook.react.bridge.ReadableArray

/**
 * Unsafe: recursively converts any [ReadableMap]/[ReadableArray] elements into Java Any/List.
 */
fun ReadableArray.toList(): List<Any> =
    toArrayList()
