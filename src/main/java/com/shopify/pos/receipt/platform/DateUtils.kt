/*
 * Helpers for a day-shifted current time, for parsing offset timestamps, and for formatting with a
 * SimpleDateFormat cached per thread, since SimpleDateFormat is not thread-safe.
 */
package com.shopify.pos.receipt.platform

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object DateUtils {
    private val dateTimeFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal<SimpleDateFormat>()

    fun currentTime(day: Int = 0): Date {
        val calendar = Calendar.getInstance()
        // A negative day moves backwards, and the calendar rolls over month and year boundaries.
        calendar.add(Calendar.DAY_OF_YEAR, day)
        return calendar.time
    }

    fun dateFromString(dateString: String): Date {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        // Every "Z" is replaced with "+0000" because the pattern's Z expects a numeric offset. A
        // null parse result falls back to the current time.
        return simpleDateFormat.parse(dateString.replace("Z", "+0000")) ?: Date()
    }

    fun format(date: Date, pattern: String): String {
        var format = dateTimeFormat.get()

        // Each thread caches one format, so alternating patterns rebuild it on every call.
        if (format == null || format.toPattern() != pattern) {
            format = SimpleDateFormat(pattern, Locale.US)
            dateTimeFormat.set(format)
        }

        return format.format(date)
    }
}
