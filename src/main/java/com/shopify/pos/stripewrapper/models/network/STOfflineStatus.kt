package com.shopify.pos.stripewrapper.models.network

import com.stripe.stripeterminal.external.models.OfflineStatus
import com.stripe.stripeterminal.external.models.OfflineStatusDetails

/**
 * STOfflineStatus class, holding the offline status details of the SDK and the reader.
 */
data class STOfflineStatus(
    val sdk: STOfflineStatusDetails?,
    val reader: STOfflineStatusDetails?
)

/**
 * Convenience function for converting Android's [OfflineStatus] object to [STOfflineStatus].
 */
fun OfflineStatus.toSTType(): STOfflineStatus {
    /**
     * sdk details are always converted, while a null reader stays null. Both results have an empty
     * paymentsByCurrency map, so counts by currency are never available from this conversion.
     */
    return STOfflineStatus(
        sdk = this.sdk.toSTType(),
        reader = this.reader?.toSTType()
    )
}

/**
 * Convenience function for converting Android's [OfflineStatusDetails] object to [STOfflineStatusDetails].
 */
fun OfflineStatusDetails.toSTType(): STOfflineStatusDetails {
    // Payments by currency are not filled in here
    return STOfflineStatusDetails(
        paymentsCount = this.offlinePaymentsCount,
        paymentsByCurrency = emptyMap(),
        networkStatus = STNetworkStatus.from(this.networkStatus)
    )
}
