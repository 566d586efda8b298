/*
 * Input for a retail payment method; all three fields are required and non-null.
 */
package com.garvatro.type

data class CustomRetailPaymentMethodInput(
    val name: String,
    val paymentMethodIdentifier: String,
    val attributions: RetailAttributionsInput,
)
