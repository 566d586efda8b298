/*
 * Serializable pair of a payment method's name and identifier strings.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodIdentifier(val name: String, val identifier: String)
