/*
 * Removes and returns the first element matching the predicate, or null if none matches.
 */
package com.shopify.pos.checkout.extensions

internal fun <E> MutableList<E>.pop(shouldBePopped: (E) -> Boolean): E? {
    val item = firstOrNull(shouldBePopped)
    if (item != null) remove(item)
    return item
}
