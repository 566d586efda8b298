package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Input object type for a delivery method
 */
data class ExchangeV2DeliveryInput(
    /**
     * The retail location id for store pickup.
     */
    val retailLocationId: Optional<String?> = Optional.Absent,
    /**
     * Input object type for a shipped delivery method
     */
    val shipped: Optional<ExchangeV2ShippedDeliveryInput?> = Optional.Absent,
)
