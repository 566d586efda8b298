/*
 * Describes the body of an order payment request as a kotlinx.serialization data class, with each
 * Kotlin property mapped to a snake_case wire key through SerialName. All money fields go through
 * BigDecimalSerializer. Only amount and uniqueToken must be given; every other field defaults to
 * null.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Several properties have wire keys that differ from their names: emvAction is sent as
 * gateway_action, parentReference as gateway_authorization, cardSessionId as session_id and
 * deviceId as point_of_sale_device_id. The amount property has no SerialName, so renaming it would
 * change its key on the wire.
 */
@Serializable
internal data class OrderPaymentRequest(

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

    @SerialName("amount_tip")
    @Serializable(with = BigDecimalSerializer::class)
    val tipAmount: BigDecimal? = null,

    @SerialName("user_id")
    val userId: Long? = null,

    @SerialName("location_id")
    val locationId: Long? = null,

    @SerialName("point_of_sale_device_id")
    val deviceId: Long? = null,

    @SerialName("unique_token")
    val uniqueToken: String,

    @SerialName("gateway_action")
    val emvAction: String? = null,

    @SerialName("gateway_authorization")
    val parentReference: String? = null,

    @SerialName("session_id")
    val cardSessionId: String? = null,

    @SerialName("card_source")
    val cardSource: String? = null,

    @SerialName("payment_token")
    val paymentToken: PaymentToken? = null,

    @SerialName("payment_device")
    val paymentDevice: PaymentDevice? = null,

    @SerialName("charge")
    val charge: Boolean? = null,

    @SerialName("gift_card")
    val giftCardData: GiftCardData? = null,

    @SerialName("method")
    val method: String? = null
)
