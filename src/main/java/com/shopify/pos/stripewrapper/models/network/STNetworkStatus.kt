/*
 * Wraps each Stripe Terminal NetworkStatus in an enum constant, so from() converts a Stripe value
 * in and the networkStatus field converts it back.
 */
package com.shopify.pos.stripewrapper.models.network

import com.stripe.stripeterminal.external.models.NetworkStatus

/**
 * STNetworkStatus Enum class for converting between STNetworkStatus and Android's [NetworkStatus].
 */
enum class STNetworkStatus(val networkStatus: NetworkStatus) {
    UNKNOWN(NetworkStatus.UNKNOWN),
    OFFLINE(NetworkStatus.OFFLINE),
    ONLINE(NetworkStatus.ONLINE);

    companion object {
        fun from(networkStatus: NetworkStatus): STNetworkStatus {
            // first() throws NoSuchElementException when no constant holds the given status.
            return values().first { it.networkStatus == networkStatus }
        }
    }
}
