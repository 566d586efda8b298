package com.shopify.pos.printer.internal.network

import com.shopify.pos.printer.internal.Logger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

internal fun getCurrentIpAddresses(): List<String> {
    val ipAddresses = mutableListOf<String>()
    try {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        for (ni in interfaces) {
            ipAddresses.addAll(getIpAddressesFromInterface(ni))
        }
    } catch (e: SocketException) {
        Logger.error("AndroidNetworkInfo", "Failed to get IP addresses", e)
    }
    return ipAddresses
}

// Non-loopback IPv4 addresses of the given interface
private fun getIpAddressesFromInterface(ni: NetworkInterface): List<String> {
    val ipAddresses = mutableListOf<String>()

    val ee = ni.inetAddresses
    for (i in ee) {
        if (!i.isLoopbackAddress && i is Inet4Address) {
            val ipAddress = i.hostAddress
            ipAddresses.add(ipAddress)
        }
    }

    return ipAddresses
}
