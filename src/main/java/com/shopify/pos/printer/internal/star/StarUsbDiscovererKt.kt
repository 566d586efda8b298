/*
 * Maps a USB port to a connection type, which is USB for every port.
 */
@file:JvmName("StarUsbDiscovererKt")

package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.ConnectionType

fun getConnectionTypeForUsbPrinter(portInfo: PortInfo): ConnectionType {
    return ConnectionType.USB
}
