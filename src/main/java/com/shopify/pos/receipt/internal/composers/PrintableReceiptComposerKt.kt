package com.shopify.pos.receipt.internal.composers

private const val MODULE_TAG = "PrintableReceiptComposer"

/**
 * Runs block only when the flag is true, otherwise returns null without evaluating it.
 */
internal fun <T> useIfTrue(shouldUse: Boolean, block: () -> T): T? = if (shouldUse) block() else null

@JvmName("useIfTrueReceiver")
internal fun <T> Boolean.useIfTrue(block: () -> T): T? = useIfTrue(this, block)

/**
 * Month name, day, year and 12-hour time, such as "March 05, 2024, 3:07PM".
 */
internal const val DATE_FORMAT = "MMMM dd, yyyy, h:mma"
/**
 * Day-month-year with 24-hour time, used for the current-date stamp.
 */
internal const val CURRENT_DATE_FORMAT = "dd-MM-yyyy HH:mm"

/**
 * The receipt number taken from the source identifier, or the order name where the identifier has
 * none.
 */
internal fun com.shopify.pos.receipt.model.Order.getReceiptNumberCompat(): String = receiptNumber ?: name
