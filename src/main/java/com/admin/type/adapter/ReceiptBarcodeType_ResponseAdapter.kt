/*
 * Maps ReceiptBarcodeType between enum and JSON string: fromJson calls safeValueOf on
 * nextString(), and toJson emits rawValue. If nextString returns null, the !! throws
 * NullPointerException first.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.ReceiptBarcodeType

object ReceiptBarcodeType_ResponseAdapter : Adapter<ReceiptBarcodeType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptBarcodeType = ReceiptBarcodeType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReceiptBarcodeType,
  ) {
    writer.value(value.rawValue)
  }
}
