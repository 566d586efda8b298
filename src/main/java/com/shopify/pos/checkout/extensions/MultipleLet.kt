/*
 * Drops the null arguments and passes the remaining values, in order, to result.
 */
package com.shopify.pos.checkout.extensions

inline fun <Input, Output> letMultiple(
    vararg instances: Input?,
    result: (List<Input>) -> Output?
): Output? {
    val nonNulls = instances.filterNotNull()
    return result(nonNulls)
}
