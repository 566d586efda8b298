/*
 * Holds one checkout as decoded from the classic checkout JSON, with each property bound to its
 * snake_case key through SerialName. Amounts such as totalPrice, totalTax and paymentDue stay as
 * strings, and timestamps stay as raw strings. Nested objects such as line items, tax lines,
 * addresses and payments decode through their own serializers.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default, such as token, totalPrice, lineItems and installmentsEligible,
 * must be present in the JSON, or decoding throws. Properties with a default may be left out:
 * nullable ones then become null, buyerAcceptsMarketing becomes false, and noteAttributes becomes
 * an empty map. The subtotalPrice property reads the discounted_sum_items key, so renaming the
 * property leaves the JSON mapping unchanged.
 */
@Serializable
internal data class CheckoutResponse(
    @SerialName("token") val token: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("completed_at") val completedAt: String? = null,
    @SerialName("completion_requested_at") val completionRequestedAt: String? = null,
    @SerialName("user_id") val userId: Long,
    @SerialName("location_id") val locationId: Long,
    @SerialName("device_id") val deviceId: Long? = null,
    @SerialName("gateway") val gateway: String? = null,
    @SerialName("buyer_accepts_marketing") val buyerAcceptsMarketing: Boolean = false,
    @SerialName("total_price") val totalPrice: String,
    @SerialName("total_tip_received") val totalTipReceived: String,
    @SerialName("total_line_items_price") val totalLineItemsPrice: String,
    @SerialName("discounted_sum_items") val subtotalPrice: String,
    @SerialName("presentment_currency") val presentmentCurrency: String,
    @SerialName("customer_id") val customerId: Long? = null,
    @SerialName("line_items") val lineItems: Collection<LineItem>,
    @SerialName("total_tax") val totalTax: String,
    @SerialName("discount_code") val discountCode: String? = null,
    @SerialName("applied_discount") val appliedDiscount: AppliedDiscount? = null,
    @SerialName("order") val order: Order? = null,
    @SerialName("order_id") val orderId: Long? = null,
    @SerialName("taxes_included") val taxesIncluded: Boolean,
    @SerialName("payment_session_id") val paymentSessionId: String? = null,
    @SerialName("payment_due") val paymentDue: String,
    @SerialName("payment_url") val paymentUrl: String,
    @SerialName("tax_lines") val taxLines: List<TaxLine>,
    @SerialName("shipping_address") val shippingAddress: Address? = null,
    @SerialName("billing_address") val billingAddress: Address? = null,
    @SerialName("shipping_line") val shippingLine: ShippingLine? = null,
    @SerialName("requires_shipping") val requiresShipping: Boolean,
    @SerialName("payments") val payments: List<CheckoutPaymentResponse>,
    @SerialName("note") val note: String? = null,
    @SerialName("note_attributes") val noteAttributes: Map<String, String?> = emptyMap(),
    @SerialName("web_url") val webUrl: String,
    @SerialName("source_identifier") val sourceIdentifier: String? = null,
    @SerialName("allow_overselling_until") val allowOversellingUntil: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("phone") val phone: String? = null,
    @SerialName("installments_eligible") val installmentsEligible: Boolean,
)
