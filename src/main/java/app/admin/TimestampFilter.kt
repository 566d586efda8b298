/*
 * Builds a search filter string from optional timestamp and location conditions, joining whichever
 * are present.
 */
package app.admin

import kotlinx.datetime.Instant

fun buildTimestampFilter(
    updatedAt: Instant? = null,
    occurredAt: Instant? = null,
    priceUpdatedAt: Instant? = null,
    priceUpdatedBefore: Instant? = null,
    locationId: Long? = null,
    connective: LogicOperator = LogicOperator.AND
): String? {
    // Parts are added in the fixed order of the checks below, not in the order the arguments were
    // passed.
    val parts = mutableListOf<String>()

    updatedAt?.let { parts += "updated_at:>'$it'" }
    occurredAt?.let { parts += "occurred_at:>'$it'" }
    priceUpdatedAt?.let { parts += "price_updated_at:>'$it'" }
    priceUpdatedBefore?.let { before ->
        parts += "price_updated_at:<='$before'"
    }
    locationId?.let { id ->
        parts += "price_updated_at_location_id:'$id'"
    }

    // No conditions give null, a single condition is returned as it is, and two or more are joined
    // by connective.symbol.
    return when {
        parts.isEmpty() -> null
        parts.size == 1 -> parts.first()
        else -> parts.joinToString(connective.symbol)
    }
}
