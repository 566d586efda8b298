/*
 * Pairs a required redemption source with optional content, which stays Absent unless supplied.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class RedeemablePaymentMethodInput(
        val redemptionSource: RedemptionSource,
        val redemptionContent: Optional<RedeemablePaymentContentInput> = Optional.Absent
)
