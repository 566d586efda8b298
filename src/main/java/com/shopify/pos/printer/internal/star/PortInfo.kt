/*
 * A read-only search result that StarClient.searchPrinters returns and retrievePrinterStatus takes
 * back.
 */
package com.shopify.pos.printer.internal.star

/**
 * Describes a found printer port; only the serial number may be null.
 */
interface PortInfo {
    val portName: String
    val macAddress: String
    val serialNumber: String?
    val modelName: String
}
