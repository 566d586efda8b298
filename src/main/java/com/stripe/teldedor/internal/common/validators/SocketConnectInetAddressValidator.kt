/*
 * Treats an address as valid when a TCP connection to it on port 4443 opens within 5000 ms.
 */
package com.stripe.teldedor.internal.common.validators

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

internal class SocketConnectInetAddressValidator : InetAddressValidator {
    override fun isValid(address: InetAddress): Boolean = try {
        Socket().use {
            it.connect(InetSocketAddress(address, 4443), CONNECT_TIMEOUT)
        }
        true
    } catch (ignored: IOException) {
        false
    }

    private companion object {
        const val CONNECT_TIMEOUT = 5000
    }
}
