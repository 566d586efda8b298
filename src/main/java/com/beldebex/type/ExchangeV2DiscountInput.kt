package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Input object for setting a manual discount on a line item
 */
data class ExchangeV2DiscountInput(
    /**
     * The discount description.
     */
    val description: Optional<String?> = Optional.Absent,
    /**
     * Fixed amount value of the discount.
     */
    val fixedValue: Optional<MoneyInput?> = Optional.Absent,
    /**
     * Percentage value of the discount.
     */
    val percentValue: Optional<Double?> = Optional.Absent,
)
