/*
 * Reads each port field from the StarIO object once, at construction, so later changes to that
 * object are not seen.
 */
package com.shopify.pos.printer.internal.star

/**
 * Wraps [com.starmicronics.stario.PortInfo] in a [com.shopify.pos.printer.internal.star.PortInfo].
 */
class AndroidPortInfo(starPortInfo: com.starmicronics.stario.PortInfo) : PortInfo {
    override val portName: String = starPortInfo.portName
    override val macAddress: String = starPortInfo.macAddress
    override val modelName: String = starPortInfo.modelName
    /**
     * Only the USB serial number is exposed, and it may be null.
     */
    override val serialNumber: String? = starPortInfo.usbSerialNumber
}
