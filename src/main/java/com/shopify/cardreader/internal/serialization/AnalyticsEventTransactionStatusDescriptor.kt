/*
 * A kotlinx-serializable record of a reader's identity and a transaction status; callers may omit
 * its four nullable fields, which default to null.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsEventTransactionStatusDescriptor(
    val hardwareManufacturer: String,
    val deviceName: String,
    val status: String,
    val uniqueToken: String,
    val serialNumber: String? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
    val additionalInfo: String? = null,
)
