package com.shopify.pos.receipt.internal.composers

private const val MODULE_TAG = "PrintableReceiptComposer"

/**
 * Runs block only when the flag is true, otherwise returns null without evaluating it.
 */
internal fun <T> useIfTrue(boolean: Boolean, block: () -> T): T? = if (boolean) block() else null

/**
 * Month name, day, year and 12-hour time, such as "March 05, 2024, 3:07PM".
 */
internal const val DATE_FORMAT = "MMMM dd, yyyy, h:mma"
/**
 * Day-month-year with 24-hour time, used for the current-date stamp.
 */
internal const val CURRENT_DATE_FORMAT = "dd-MM-yyyy HH:mm"
