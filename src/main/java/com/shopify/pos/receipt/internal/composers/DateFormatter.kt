/*
 * Holds a function that formats a Date for display text.
 */
package com.shopify.pos.receipt.internal.composers

import java.util.Date

class DateFormatter(
    val format: (Date) -> String
)
