/*
 * Carries an optional customer ID and an optional purchasing company, both absent by default.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class PurchasingEntityInput(
    val customerId: Optional<String> = Optional.Absent,
    val purchasingCompany: Optional<PurchasingCompanyInput> = Optional.Absent,
)
