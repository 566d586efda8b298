/*
 * Capitalizes the first character only when the whole string is already lowercase in the default
 * locale.
 */
package com.shopify.pos.customerview.common.internal.util

import java.util.Locale

internal fun String.capitalizeIfLowerCase(): String {
    if (isLowerCase()) {
        // "hello" becomes "Hello", while "hEllo" is returned unchanged.
        return replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
    return this
}

internal fun String.isLowerCase(): Boolean =
    equals(lowercase(Locale.getDefault()), ignoreCase = false)
