/*
 * Identifies a port by its MAC address, falling back to port name when empty.
 */
package com.shopify.pos.printer.internal.star

internal fun PortInfo.getMcPrint3Identifier(): String = macAddress
    .ifEmpty { portName }
