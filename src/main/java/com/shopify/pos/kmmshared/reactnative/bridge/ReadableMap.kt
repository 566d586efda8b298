package com.shopify.pos.kmmshared.reactnative.bridge

import com.facebook.react.bridge.ReadableMap

/**
 * Unsafe: recursively converts any [ReadableMap]/[ReadableArray] values into Java Any/Map.
 */
fun ReadableMap.toMap(): Map<String, Any> {
    // toHashMap already converts nested maps and arrays, so the returned map can hold Java maps
    // and lists.
    val map = this.toHashMap()
    return map
}
