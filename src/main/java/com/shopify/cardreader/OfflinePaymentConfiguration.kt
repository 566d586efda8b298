/*
 * Describes offline payment settings for kotlinx serialization: metadata may be null, and
 * allowOffline defaults to false when absent from the input.
 */
package com.shopify.cardreader

import kotlinx.serialization.Serializable

@Serializable
data class OfflinePaymentConfiguration(
    val metadata: Metadata?,
    val allowOffline: Boolean = false,
) {
    @Serializable
    data class Metadata(
        val clientAccountId: String?,
        val clientId: String?,
        val externallyCreated: Boolean?,
        val paymentExperienceConfigurationId: String?,
        val paymentService: Boolean?,
    )
}
