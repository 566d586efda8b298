/*
 * Holds open and in-progress fulfillment counts for local pickup, local delivery and shipping,
 * plus two extra shipping counts.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The four local counts are non-null Ints; every shipping count may be null.
 */
@Serializable
@SerialName("g.h")
data class FulfillmentActionableCounts(
    val localPickupOpen: Int,
    val localPickupInProgress: Int,
    val localDeliveryOpen: Int,
    val localDeliveryInProgress: Int,
    val shippingOpen: Int?,
    val shippingInProgress: Int?,
    val shippingNoTracking: Int?,
    val shippingNotPrintedLabels: Int?,
)

/** ActionableCounts is this type's other name. */
typealias ActionableCounts = FulfillmentActionableCounts
