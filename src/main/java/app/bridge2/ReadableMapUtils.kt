/*
 * Exposes a React Native ReadableMap as a Kotlin Map through toHashMap.
 */
package app.bridge2

import com.facebook.react.bridge.ReadableMap

fun ReadableMap.toMap(): Map<String, Any> {
    return toHashMap()
}
