/*
 * Holds the device, shop, user, location, order target and offline or payment-service details of a
 * card payment, which the toMap extension flattens into string metadata.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.Target

internal data class Metadata(
    val paymentDeviceName: String,
    val uniqueToken: String,
    val paymentDeviceSerial: String,
    val target: Target?,
    val pointOfSaleDeviceId: Long?,
    val shopId: Long,
    val userId: Long,
    val locationId: Long,
    val orderName: String?,
    val orderReference: String?,
    val offline: Boolean,
    val clientAccountId: String?,
    val clientId: String?,
    val externallyCreated: Boolean?,
    val paymentExperienceConfigurationId: String?,
    val paymentService: Boolean?,
)
