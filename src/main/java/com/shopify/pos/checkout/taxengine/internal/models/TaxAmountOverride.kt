/*
 * Serializable model tying a BigDecimal threshold, product ids and a tax zone to a threshold kind
 * and calculation mode; the amount needs a contextual serializer.
 */
package com.shopify.pos.checkout.taxengine.internal.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TaxAmountOverride(
    @Contextual val thresholdAmount: BigDecimal,
    val productIds: List<Long>,
    val zone: TaxZone,
    val calculationMode: CalculationMode,
    val thresholdType: ThresholdType = ThresholdType.MAXIMUM,
) {
    /**
     * Constructors that omit this argument get MAXIMUM.
     */
    enum class ThresholdType { MINIMUM, MAXIMUM }

    enum class CalculationMode { AboveThresholdAmount, FullAmount }
}
