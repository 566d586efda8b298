/*
 * Converts a kotlinx Instant to a java.util.Date at millisecond precision.
 */
package com.shopify.pos.receipt.platform

import java.util.Date

import kotlinx.datetime.Instant

internal fun Instant.convertToDate(): Date {
    return Date(toEpochMilliseconds())
}
