/*
 * Models the JSON body of a checkout request for kotlinx.serialization, with each property mapped
 * by @SerialName to a snake_case key. Properties without @SerialName, such as channel, phone and
 * email, keep their Kotlin names as keys.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckoutRequest(
    @SerialName("user_id")
    val userId: Long,
    @SerialName("location_id")
    val locationId: Long,
    @SerialName("device_id")
    val deviceId: Long? = null,
    @SerialName("presentment_currency")
    val presentmentCurrency: String,
    @SerialName("customer_id")
    val customerId: Long?,
    @SerialName("line_items")
    val lineItems: Collection<LineItem>,
    @SerialName("discount_code")
    val discountCode: String?,
    @SerialName("applied_discount")
    val appliedDiscount: AppliedDiscount? = null,
    @Required
    @SerialName("requires_shipping_method")
    val requiresShippingMethod: Boolean = false,
    @Required
    @SerialName("requires_shipping_address")
    val requiresShippingAddress: Boolean = false,
    @SerialName("requires_billing_address")
    val requiresBillingAddress: Boolean? = null,
    @Required
    @SerialName("shipping_address")
    val shippingAddress: Address? = null,
    @SerialName("clear_shipping_address")
    val clearShippingAddress: Boolean? = null,
    @SerialName("billing_address")
    val billingAddress: Address? = null,
    @Required
    @SerialName("shipping_line")
    val shippingLine: ShippingLine? = null,
    val channel: String,
    @SerialName("requires_email")
    val requiresEmail: Boolean? = null,
    @SerialName("auto_capture")
    val autoCapture: Boolean,
    @SerialName("allow_overselling_until")
    val allowOversellingUntil: String? = null,
    @SerialName("note_attributes")
    val noteAttributes: Map<String, String?>? = null,
    @SerialName("source_identifier")
    val sourceIdentifier: String? = null,
    @Required
    @SerialName("note")
    val note: String? = null,
    @Required
    @SerialName("auto_fulfill")
    val autoFulfill: Boolean = true,
    @SerialName("automatic_discounts_override")
    val allowAutomaticDiscounts: Boolean,
    val phone: String?,
    val email: String?
)
