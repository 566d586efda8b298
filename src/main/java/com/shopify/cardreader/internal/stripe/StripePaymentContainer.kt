/*
 * Bundles what one Stripe card payment needs: reader info, the payment, shop, user and location
 * ids, order details, and offline flags.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.DeviceInfo
import com.shopify.cardreader.Payment

/**
 * offline is always set, while offlineAllowed may be null.
 */
internal data class StripePaymentContainer(
    val readerInfo: DeviceInfo,
    val payment: Payment,
    val shopId: Long,
    val userId: Long,
    val locationId: Long,
    val deviceId: Long?,
    val orderName: String?,
    val orderReference: String?,
    val offlineAllowed: Boolean?,
    val offline: Boolean,
    val clientAccountId: String?,
    val clientId: String?,
    val externallyCreated: Boolean?,
    val paymentExperienceConfigurationId: String?,
    val paymentService: Boolean?,
    val cardReaderType: CardReaderType
)
