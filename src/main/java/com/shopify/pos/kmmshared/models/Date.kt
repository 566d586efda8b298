/*
 * Converts between kotlinx-datetime Instant and java.util.Date through epoch milliseconds, so any
 * sub-millisecond precision is dropped.
 */
package com.shopify.pos.kmmshared.models

import java.util.Date
import kotlinx.datetime.Instant

public fun Instant.convertToDate(): Date {
    return Date(this.toEpochMilliseconds())
}

fun Date.convertToInstant(): Instant {
    return Instant.fromEpochMilliseconds(this.time)
}
