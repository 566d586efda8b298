/*
 * Small helpers: newline appends that return the builder for chaining, hex-pair decoding, turning
 * empty into null, and joining that skips blanks.
 */
package com.shopify.pos.receipt.internal.extensions

internal fun StringBuilder.appendln(value: Any?): StringBuilder {
    return append(value).append('\n')
}

internal fun StringBuilder.appendln(): StringBuilder {
    return append('\n')
}

// Decodes a string of hex digit pairs into the characters they encode.
internal fun String.asAsciiText(): String {
    val chars = CharArray(length shr 1)
    var index = 0
    var charIndex = 0
    while (index < length) {
        // The first digit of each pair is shifted into the upper four bits: "4A" gives 4 shl 4 =
        // 64, or 10 = 74, 'J'.
        val high = this[index].toString().toInt(16) shl 4
        index++
        val value = high or this[index].toString().toInt(16)
        index++
        chars[charIndex] = (value and 0xff).toChar()
        charIndex++
    }
    return chars.concatToString()
}

internal fun String.orNullIfEmpty(): String? {
    return ifEmpty {
        null
    }
}

internal fun Iterable<Any?>.joinToStringNeitherNullNorEmpty(separator: CharSequence = ", "): String {
    // Nulls and empty strings are dropped before joining, so listOf("a", null, "", 1) gives "a,
    // 1".
    return map { it?.toString() }.filter { it.isNullOrEmpty().not() }.joinToString(separator = separator)
}
