/*
 * Holds the content of a redeemable payment, with one field per redemption kind; each stays
 * Optional.Absent and is omitted unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class RedeemablePaymentContentInput(
        val shopCashRedemptionContent: Optional<ShopCashRedemptionContentInput> = Optional.Absent,
        val customRedemptionContent: Optional<CustomRedemptionContentInput> = Optional.Absent,
        val storeCreditRedemptionContent: Optional<StoreCreditRedemptionContentInput> = Optional.Absent
)
