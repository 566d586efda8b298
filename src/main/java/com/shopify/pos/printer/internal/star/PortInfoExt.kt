package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.PrinterModel

internal val PortInfo.printerModelFromName: PrinterModel.StarMicronics
    get() {
        // Order matters because the first match wins. Any name that fits none of these checks
        // falls back to Tsp100.
        return when {
            isTsp650() -> PrinterModel.StarMicronics.Tsp650
            isMPop() -> PrinterModel.StarMicronics.Mpop
            isTsp100IV() -> PrinterModel.StarMicronics.Tsp100IV
            isMcPrint3() -> PrinterModel.StarMicronics.McPrint3
            else -> PrinterModel.StarMicronics.Tsp100 // default
        }
    }

/**
 * Returns the name of the printer model.
 * When `modelName` is empty, the model is taken from
 * the `portName` as a fallback.
 */
internal val PortInfo.safeModelName: String
    get() {
        if (modelName.isNotEmpty()) {
            return modelName
        }

        // The port name is split on colons; for example "BT:mPOP" yields "mPOP". A port name with
        // no colon throws, and "StarMicronics" is returned instead.
        return try {
            // This logic assumes the model name is the second part when split by a colon.
            // It includes a safeguard against crashes if the portName format is unexpected.
            val parts = portName.split(":")
            parts[1]
        } catch (e: IndexOutOfBoundsException) {
            // Fallback if the portName isn't structured as expected.
            "StarMicronics"
        }
    }

/**
 * Returns an identifier for the printer discovered through a [PortInfo]: for MC-Print3 devices
 * their derived identifier, otherwise the MAC address, or the port name when the MAC address
 * is empty.
 */
internal val PortInfo.identifier: String
    get() {
        // MC-Print3 is checked first, so its derived identifier takes priority even when a MAC
        // address is present.
        return when {
            isMcPrint3() -> getMcPrint3Identifier()
            macAddress.isEmpty() -> portName
            else -> macAddress
        }
    }

/**
 * Exact match only, unlike the other checks, which match on a prefix.
 */
internal fun PortInfo.isTsp650() =
    safeModelName == SupportedStarBluetoothPrinterPrefix.STAR_TSP650.prefix

/**
 * The mPOP check also accepts the USB mPOP CI Android prefix, so those ports are classed as Mpop.
 */
internal fun PortInfo.isMPop() =
    safeModelName.startsWith(SupportedStarBluetoothPrinterPrefix.STAR_MPOP_ANDROID.prefix) ||
        safeModelName.startsWith(SupportedStarBluetoothPrinterPrefix.STAR_MPOP_IOS.prefix) ||
        safeModelName.startsWith(SupportedStarUsbPrinterPrefix.STAR_MPOPCI_ANDROID.prefix)

internal fun PortInfo.isMPopCI() =
    safeModelName.startsWith(SupportedStarBluetoothPrinterPrefix.STAR_MPOPCI_IOS.prefix)

internal fun PortInfo.isTsp100IV() =
    safeModelName.startsWith(SupportedStarNetworkPrinterPrefix.STAR_TSP100IV.prefix)

internal fun PortInfo.isMcPrint3() =
    safeModelName.startsWith(SupportedStarBluetoothPrinterPrefix.STAR_MCPRINT3_ANDROID.prefix) ||
        safeModelName.startsWith(SupportedStarNetworkPrinterPrefix.STAR_MCPRINT3.prefix) ||
        safeModelName.startsWith(SupportedStarUsbPrinterPrefix.STAR_MCPRINT3_ANDROID.prefix) ||
        safeModelName.startsWith(SupportedStarUsbPrinterPrefix.STAR_MCPRINT3_IOS.prefix)

internal fun PortInfo.isStarUsbPrinter() =
    SupportedStarUsbPrinterPrefix.values().any { safeModelName.startsWith(it.prefix) }

internal fun PortInfo.isStarBluetoothPrinter() =
    SupportedStarBluetoothPrinterPrefix.values().any { safeModelName.startsWith(it.prefix) }
