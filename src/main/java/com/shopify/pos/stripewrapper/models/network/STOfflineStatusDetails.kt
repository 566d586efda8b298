package com.shopify.pos.stripewrapper.models.network

/**
 * STOfflineStatusDetails class, holding the offline payments count, payments by currency and network status.
 */
data class STOfflineStatusDetails(
    val paymentsCount: Int?,
    val paymentsByCurrency: Map<String, Int>,
    val networkStatus: STNetworkStatus
)
