package com.stripe.jvmcore.terminal.extensions

import com.stripe.proto.api.sdk.NetworkStatus
import com.stripe.stripeterminal.external.models.NetworkStatus as SdkNetworkStatus

/**
 * Converts the SDK network status to its proto form.
 */
fun SdkNetworkStatus.toProtoNetworkStatus(): NetworkStatus {
    return when (this) {
        SdkNetworkStatus.UNKNOWN -> NetworkStatus.UNKNOWN
        SdkNetworkStatus.OFFLINE -> NetworkStatus.OFFLINE
        SdkNetworkStatus.ONLINE -> NetworkStatus.ONLINE
    }
}

/**
 * Converts the proto network status to the SDK's; an invalid status yields null.
 */
fun NetworkStatus.toSdkNetworkStatus(): SdkNetworkStatus? {
    // The when is exhaustive over the proto enum, so a new proto value fails compilation until
    // mapped here.
    return when (this) {
        NetworkStatus.OFFLINE -> SdkNetworkStatus.OFFLINE
        NetworkStatus.ONLINE -> SdkNetworkStatus.ONLINE
        NetworkStatus.UNKNOWN -> SdkNetworkStatus.UNKNOWN
        // NETWORK_STATUS_INVALID has no SDK equivalent, so callers must handle null.
        NetworkStatus.NETWORK_STATUS_INVALID -> {
            null
        }
    }
}
