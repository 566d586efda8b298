/*
 * Describes the body of a classic checkout payment request as a kotlinx.serialization model.
 * Snake_case wire keys come from SerialName, and every BigDecimal amount goes through
 * BigDecimalSerializer.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only amount, autoFinalize and uniqueToken lack defaults, so callers must supply them, and
 * decoding fails if their keys are absent. Every other field defaults to null. Properties without
 * SerialName (amount, charge, method, test) use the property name itself as the key.
 */
@Serializable
internal data class CheckoutPaymentRequest(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    @SerialName("amount_out")
    @Serializable(with = BigDecimalSerializer::class)
    val amountOut: BigDecimal? = null,
    @SerialName("amount_in")
    @Serializable(with = BigDecimalSerializer::class)
    val amountIn: BigDecimal? = null,
    @SerialName("amount_rounding")
    @Serializable(with = BigDecimalSerializer::class)
    val amountRounding: BigDecimal? = null,
    @SerialName("user_id")
    val userId: Long? = null,
    @SerialName("location_id")
    val locationId: Long? = null,
    @SerialName("device_id")
    val deviceId: Long? = null,
    @SerialName("auto_finalize")
    val autoFinalize: Boolean,
    @SerialName("unique_token")
    val uniqueToken: String,
    @SerialName("emv_action")
    val emvAction: String? = null,
    @SerialName("parent_reference")
    val parentReference: String? = null,
    @SerialName("amount_tip")
    @Serializable(with = BigDecimalSerializer::class)
    val tipAmount: BigDecimal? = null,
    @SerialName("session_id")
    val cardSessionId: String? = null,
    @SerialName("card_source")
    val cardSource: String? = null,
    @SerialName("payment_token")
    val paymentToken: PaymentToken? = null,
    @SerialName("payment_device")
    val paymentDevice: PaymentDevice? = null,
    val charge: Boolean? = null,
    @SerialName("gift_card")
    val giftCardData: GiftCardData? = null,
    @SerialName("custom_method")
    val customMethod: CustomMethod? = null,
    val method: String? = null,
    val test: Boolean? = null
) {
    // Encodes as an object with a single "name" key, nested under the "custom_method" key of the
    // request.
    @Serializable
    internal data class CustomMethod(
        val name: String,
    )
}
