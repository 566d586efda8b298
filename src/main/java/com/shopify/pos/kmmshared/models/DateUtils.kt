/*
 * Gives date helpers for the current time shifted by days and for formatting and parsing in the US
 * locale. format and parseDate share one cached SimpleDateFormat per thread, which is replaced
 * whenever a different pattern is requested.
 */
package com.shopify.pos.kmmshared.models

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

public object DateUtils {
    val distantPast by lazy { Date(0) }

    public fun currentTime(days: Int = 0): Date {
        return if (days == 0) {
            Date()
        } else {
            val calendar = Calendar.getInstance()
            // Calendar adds whole calendar days in the default time zone, and a negative count
            // moves into the past.
            calendar.add(Calendar.DAY_OF_YEAR, days)
            calendar.time
        }
    }

    public fun currentTimeMillis(days: Int = 0): Long {
        return currentTime(days).time
    }

    public fun Date.isAfter(other: Date) = after(other)

    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance. Only the last
     * pattern used is cached, so calls that alternate patterns rebuild the formatter every time.
     */
    private val dateTimeFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal<SimpleDateFormat>()

    public fun format(
        date: Date,
        pattern: String
    ): String {
        val formatter: SimpleDateFormat? = dateTimeFormat.get()
        val myFormatter = if (formatter == null || formatter.toPattern() != pattern) {
            val fmt = SimpleDateFormat(pattern, Locale.US)
            dateTimeFormat.set(fmt)
            fmt
        } else {
            formatter
        }
        return myFormatter.format(date)
    }

    @Throws(ParseException::class)
    public fun String.parseDate(
        pattern: String
    ): Date {
        val formatter: SimpleDateFormat? = dateTimeFormat.get()
        val myFormatter = if (formatter == null || formatter.toPattern() != pattern) {
            val fmt = SimpleDateFormat(pattern, Locale.US)
            dateTimeFormat.set(fmt)
            fmt
        } else {
            formatter
        }
        return myFormatter.parse(this)
    }

    public fun Date.toShopifyFormat() : String {
        // Z writes the offset without a colon, e.g. -0500.
        return format(this, "yyyy-MM-dd'T'HH:mm:ssZ")
    }
}
