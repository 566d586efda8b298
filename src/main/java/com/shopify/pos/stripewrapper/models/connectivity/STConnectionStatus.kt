/*
 * Mirrors Stripe Terminal's ConnectionStatus one to one, so that each constant holds its Stripe
 * counterpart.
 */
package com.shopify.pos.stripewrapper.models.connectivity

import com.stripe.stripeterminal.external.models.ConnectionStatus

enum class STConnectionStatus(val connectionStatus: ConnectionStatus) {
    NOT_CONNECTED(ConnectionStatus.NOT_CONNECTED),
    CONNECTING(ConnectionStatus.CONNECTING),
    CONNECTED(ConnectionStatus.CONNECTED);

    companion object {
        /**
         * first throws NoSuchElementException if no constant matches.
         */
        fun from(connectionStatus: ConnectionStatus) = values().first { it.connectionStatus == connectionStatus }
    }
}
