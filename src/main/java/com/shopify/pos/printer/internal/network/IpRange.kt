/*
 * Splits a dotted IP address at its last dot into a prefix and a numeric final octet, then lists
 * the other host addresses that share the prefix. Equality and hashing use only the prefix, so
 * addresses that differ only in the last octet collapse to one entry in a set.
 */
package com.shopify.pos.printer.internal.network

/**
 * Represents a range of IP addresses.
 *
 * This class is used to store and manipulate a range of IP addresses.
 *
 * @property prefix The prefix can just be an IP address, e.g. "192.168.1" the last octet is supplied and the prefix
 * will be the first three octets.
 * @property supplied The last octet of the IP address, e.g. "6" in "192.168.1.6".
 *
 * @throws IllegalArgumentException If the IP address format is invalid.
 */
internal class IpRange {
    var prefix: String
    var supplied: Int = 0

    constructor(ipAddress: String) {
        val index = ipAddress.lastIndexOf('.')
        // An address with no dot, or with a trailing dot, is rejected here; a non-numeric last
        // part makes toInt throw NumberFormatException instead.
        if (index == -1 || index >= ipAddress.length - 1) {
            throw IllegalArgumentException("Invalid IP address format")
        }
        prefix = ipAddress.substring(0, index)
        supplied = ipAddress.substring(index + 1).toInt()
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is IpRange -> prefix == other.prefix
            else -> false
        }
    }

    override fun hashCode(): Int {
        return prefix.hashCode()
    }

    fun getIpAddresses(): List<String> {
        val ips = arrayListOf<String>()
        // With a supplied octet of 6 the list holds 253 entries, 1 to 254 minus 6; with 0 nothing
        // is skipped, giving 254.
        for (i in 1 until 255) {
            if (i != supplied) {
                ips.add("$prefix.$i")
            }
        }
        return ips
    }

    override fun toString(): String {
        return "IpRange(prefix='$prefix', supplied=$supplied)"
    }

    fun isNotLocalLoopback(): Boolean {
        return !prefix.startsWith("127.")
    }

    fun isPrivateNetwork(): Boolean {
        if (prefix.startsWith("10.")) {
            return true
        }
        if (prefix.startsWith("172.")) {
            // Index 1 of the split is the second octet: 20 counts as private, while 15 or 32 falls
            // through to false.
            val secondOctet = prefix.split(".")[1].toInt()
            if (secondOctet in 16..31) {
                return true
            }
        }
        if (prefix.startsWith("192.168.")) {
            return true
        }
        return false
    }
}
