/*
 * Copies each count from the query data into an ActionableCounts value, field for field, with no
 * conversion or defaulting.
 */
package admin.models

import com.admin.queries.FulfillmentActionableCountsQuery

fun toActionableCounts(metadata: FulfillmentActionableCountsQuery.Data): ActionableCounts {
    // Values pass through unchanged, so each query field's type and nullability must match the
    // matching ActionableCounts constructor parameter.
    return ActionableCounts(
        localPickupOpen = metadata.localPickupOpen,
        localPickupInProgress = metadata.localPickupInProgress,
        localDeliveryOpen = metadata.localDeliveryOpen,
        localDeliveryInProgress = metadata.localDeliveryInProgress,
        shippingOpen = metadata.shippingOpen,
        shippingInProgress = metadata.shippingInProgress,
        shippingNoTracking = metadata.shippingNoTracking,
        shippingNotPrintedLabels = metadata.shippingNotPrintedLabels
    )
}
