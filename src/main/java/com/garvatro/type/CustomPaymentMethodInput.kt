/*
 * Input selecting a custom payment method by id; the other two fields stay Absent unless supplied,
 * and may be explicit null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class CustomPaymentMethodInput(
    val id: String,
    val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
    val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
)
