/*
 * Small helpers on kotlinx Instant: a null-aware isAfter, where equal instants or two nulls give
 * false, and one shared epoch value.
 */
package app.jobs

import kotlin.comparisons.compareValues
import kotlinx.datetime.Instant

// A null instant counts as earlier than any other.
infix fun Instant?.isAfter(second: Instant?): Boolean = compareValues(this, second).let { it > 0 }

/**
 * Zero milliseconds since the Unix epoch, created once and returned by every epoch() call.
 */
private val EPOCH  = Instant.fromEpochMilliseconds(0)

fun Instant.Companion.epoch(): Instant {
    return EPOCH
}
