package com.stripe.core.time

import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Moves to the first day of the Sunday-based week, month or year containing this time, then
 * truncates to midnight. The zone is kept; other units throw.
 */
fun ZonedDateTime.withStartOf(unit: ChronoUnit): ZonedDateTime {
    val day = when (unit) {
        ChronoUnit.DAYS -> this
        ChronoUnit.WEEKS -> {
            // With ISO-8601 a week starts on Monday (1) and ends on Sunday (7). As we want Sunday
            // to be the start of a week and Saturday to be the end, we modulo the day of the week
            // by 7 so we get this sequence for the day: 1, 2, 3, 4, 5, 6, 0 (Mon, Tue, ..., Sat, Sun)
            // and we subtract that number of days to get to Sunday.
            minusDays(dayOfWeek.value % 7L)
        }
        ChronoUnit.MONTHS -> withDayOfMonth(1)
        ChronoUnit.YEARS -> withDayOfYear(1)
        else -> throw UnsupportedOperationException("$unit is not supported")
    }
    // Truncating to DAYS drops the time of day while keeping the date and zone.
    return day.withBeginningOfDay()
}

/**
 * Mirrors withStartOf, landing on Saturday, the last day of the month or the last day of the year,
 * at the end of that day.
 */
fun ZonedDateTime.withEndOf(unit: ChronoUnit): ZonedDateTime {
    val day = when (unit) {
        ChronoUnit.DAYS -> this
        ChronoUnit.WEEKS -> {
            // With ISO-8601 a week starts on Monday (1) and ends on Sunday (7). As we want Sunday
            // to be the start of a week and Saturday to be the end, we modulo the day of the week
            // by 7 so we get this sequence for the day: 1, 2, 3, 4, 5, 6, 0 (Mon, Tue, ..., Sat, Sun).
            // To get the end of the week on a Saturday we subtract that number from 6.
            plusDays(6L - (dayOfWeek.value % 7))
        }
        // lengthOfMonth follows the leap-year calendar, so February ends on day 29 in a leap year.
        ChronoUnit.MONTHS -> withDayOfMonth(toLocalDate().lengthOfMonth())
        ChronoUnit.YEARS -> withDayOfYear(toLocalDate().lengthOfYear())
        else -> throw UnsupportedOperationException("$unit is not supported")
    }
    return day.withEndOfDay()
}

fun ZonedDateTime.withBeginningOfDay(): ZonedDateTime = truncatedTo(ChronoUnit.DAYS)

/**
 * LocalTime.MAX is 23:59:59.999999999, the last representable instant of the day in this zone.
 */
fun ZonedDateTime.withEndOfDay(): ZonedDateTime =
    ZonedDateTime.of(toLocalDate(), LocalTime.MAX, zone)
