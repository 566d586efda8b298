/*
 * Maps raw barcode-type strings to enum constants, falling back to UNKNOWN__ for any string it
 * does not recognise.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class ReceiptBarcodeType(val rawValue: String) {
  BARCODE_1D("BARCODE_1D"),
  BARCODE_2D("BARCODE_2D"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ReceiptBarcodeType",
      values = listOf(
        "BARCODE_1D",
        "BARCODE_2D"
      )
    )

    fun knownValues(): Array<ReceiptBarcodeType> = arrayOf(
          BARCODE_1D,
          BARCODE_2D
        )

    /**
     * Scans values() in declaration order with a case-sensitive match, so "barcode_1d" gives
     * UNKNOWN__, and so does "UNKNOWN__".
     */
    fun safeValueOf(rawValue: String): ReceiptBarcodeType = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
