/*
 * Runs SDK searches through EpsonClient and turns each device found into a printer with the
 * factory. With Bluetooth permissions, a single search with Target.All covers every transport.
 * Without them, a network search and then a USB search run one after the other, and their results
 * are joined in that order.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.internal.bluetooth.BluetoothPermissionChecker
import com.shopify.pos.printer.model.ReceiptPrinter

/**
 * Finds Epson printers on every transport in one SDK search. Without Bluetooth permissions only
 * network and USB printers are searched.
 */
internal class EpsonUniversalDiscoverer(
    private val epsonClient: EpsonClient,
    private val epsonPrinterFactory: EpsonPrinterFactory,
    private val bluetoothPermissionChecker: BluetoothPermissionChecker,
) : PrinterDiscoverer {
    override val discoveryType: DiscoveryType = DiscoveryType.ALL

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.debug("EpsonUniversalDiscoverer", "Discovering Epson printers...")
        val devices = if (bluetoothPermissionChecker.hasRequiredPermissions()) {
            // A search that returns null counts as finding no devices.
            epsonClient.searchPrinters(EpsonSdk.Target.All).orEmpty()
        } else {
            epsonClient.searchPrinters(EpsonSdk.Target.Network).orEmpty() +
                epsonClient.searchPrinters(EpsonSdk.Target.Usb).orEmpty()
        }
        // Devices for which the factory returns null are dropped, so the list holds only printers
        // it could build.
        return devices.mapNotNull { epsonPrinterFactory.create(it) }
    }
}
