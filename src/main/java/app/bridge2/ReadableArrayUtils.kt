/*
 * Exposes a React Native ReadableArray as a Kotlin List through toArrayList.
 */
package app.bridge2

import com.facebook.react.bridge.ReadableArray

fun ReadableArray.toList(): List<Any> {
    return toArrayList()
}
