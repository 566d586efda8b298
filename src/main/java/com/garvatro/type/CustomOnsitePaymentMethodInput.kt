/*
 * Input for an onsite payment method; paymentMethodIdentifier defaults to Optional.Absent, so
 * Apollo omits it unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class CustomOnsitePaymentMethodInput(
    val name: String,
    val paymentAttributes: String,
    val billingAddress: BillingAddressInput,
    val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
)
