/*
 * Converts Zebra scanner info into the module's BarcodeScanner model and maps numeric barcode type
 * codes to readable names. The name helper and the model helper each fall back to a fixed default
 * string when they catch an error. The conversion always marks the scanner as a connected USB
 * scanner from the Zebra vendor, because it is used when a session has just been established.
 */
package com.shopify.reactnative.barcode_scanner_sdk.zebra

import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ConnectionType
import com.shopify.reactnative.barcode_scanner_sdk.model.Vendor
import com.zebra.scannercontrol.DCSScannerInfo

private const val DEFAULT_SCANNER_NAME = "Zebra Scanner"
private const val DEFAULT_SCANNER_MODEL = "Zebra Model"

/**
 * Uses the text before the first colon, e.g. "DS2208:ABC" gives "Zebra DS2208"; a name with no
 * colon is used whole after the prefix.
 */
internal fun DCSScannerInfo.getFriendlyScannerName() = try {
  "Zebra ${this.scannerName.split(":")[0]}"
} catch (e: IndexOutOfBoundsException) {
  //If the scanner name can't be split we provide a default name instead "Zebra Scanner"
  DEFAULT_SCANNER_NAME
}

/**
 * A null model makes !! throw, which is caught here and yields "Zebra Model".
 */
internal fun DCSScannerInfo.getSafeScannerModel() = try {
  this.scannerModel!!
} catch (e: NullPointerException) {
  DEFAULT_SCANNER_MODEL
}

/**
 * id must be non-null or this throws; sessionId is the SDK's per-session scanner id, which the
 * delegate uses to find the entry on termination and to tag scan results.
 */
internal fun DCSScannerInfo.toBarcodeScanner() = BarcodeScanner(
  id = this.scannerHWSerialNumber!!, //todo check this null
  sessionId = this.scannerID.toString(),
  deviceName = getFriendlyScannerName(),
  model = getSafeScannerModel().toModel(),
  vendor = Vendor.Zebra.value,
  connected = true,
  connectionType = ConnectionType.USB.value
)

/**
 * Any model starting with "DS2208", e.g. "DS2208-SR", is shortened to "DS2208"; all other strings
 * pass through unchanged.
 */
private fun String.toModel(): String {
  if (this.startsWith("DS2208")) {
    return "DS2208"
  }
  return this
}

/**
 * Unlisted codes fall back to their decimal text, e.g. 41 gives "41", so a scan result always gets
 * a non-empty name.
 */
fun Int.toReadableBarcodeType(): String {
  return when (this) {
    1 -> "Code 39"
    2 -> "Codabar"
    3 -> "Code 128"
    4 -> "Discrete (Standard) 2 of 5"
    5 -> "IATA"
    6 -> "Interleaved 2 of 5"
    7 -> "Code 93"
    8 -> "UPC-A"
    9 -> "UPC-E0"
    10 -> "EAN-8"
    11 -> "EAN-13"
    12 -> "Code 11"
    13 -> "Code 49"
    14 -> "MSI 14"
    15 -> "EAN-128"
    16 -> "UPC-E1"
    17 -> "PDF-417"
    18 -> "Code 16K"
    19 -> "Code 39 Full ASCII"
    20 -> "UPC-D"
    21 -> "Code 39 Trioptic"
    22 -> "Bookland"
    23 -> "Coupon Code"
    24 -> "NW-7"
    25 -> "ISBT-128"
    26 -> "Micro PDF"
    27 -> "DataMatrix"
    28 -> "QR Code"
    29 -> "Micro PDF CCA"
    30 -> "PostNet US"
    31 -> "Planet Code"
    32 -> "Code"
    33 -> "ISBT-128 Con"
    34 -> "Japan Postal"
    35 -> "Australian Postal"
    36 -> "Dutch Postal"
    37 -> "MaxiCode"
    38 -> "Canadian Postal"
    39 -> "UK Postal"
    40 -> "Macro PDF"
    44 -> "Micro QR code"
    45 -> "Aztec 45"
    48 -> "GS1 Databar (RSS-14)"
    49 -> "RSS Limited"
    50 -> "GS1 Databar Expanded (RSS Expanded)"
    55 -> "Scanlet"
    72 -> "UPC-A + 2 Supplemental"
    73 -> "UPC-E0 + 2 Supplemental"
    74 -> "EAN-8 + 2 Supplemental"
    75 -> "EAN-13 + 2 Supplemental"
    80 -> "UPC-E1 + 2 Supplemental"
    81 -> "CCA EAN-128"
    82 -> "CCA EAN-13"
    83 -> "CCA EAN-8"
    84 -> "CCA RSS Expanded"
    85 -> "CCA RSS Limited"
    86 -> "CCA RSS-14"
    87 -> "CCA UPC-A"
    88 -> "CCA UPC-E"
    89 -> "CCC EAN-128"
    90 -> "TLC-39"
    97 -> "CCB EAN-128"
    98 -> "CCB EAN-13"
    99 -> "CCB EAN-8"
    100 -> "CCB RSS Expanded"
    101 -> "CCB RSS Limited"
    102 -> "CCB RSS-14"
    103 -> "CCB UPC-A"
    104 -> "CCB UPC-E"
    105 -> "Signature Capture"
    113 -> "Matrix 2 of 5"
    114 -> "Chinese 2 of 5"
    136 -> "UPC-A + 5 Supplemental"
    137 -> "UPC-E0 + 5 Supplemental"
    138 -> "EAN-8 + 5 Supplemental"
    139 -> "EAN-13 + 5 Supplemental"
    144 -> "UPC-E1 + 5 Supplemental"
    154 -> "Macro Micro PDF"
    else -> return this.toString()
  }
}
