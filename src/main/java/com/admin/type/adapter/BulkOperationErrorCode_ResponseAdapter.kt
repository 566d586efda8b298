/*
 * Reads a BulkOperationErrorCode by passing the next JSON string to safeValueOf, and writes one as
 * its rawValue string. A null from nextString makes the !! throw NullPointerException instead.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.BulkOperationErrorCode

object BulkOperationErrorCode_ResponseAdapter : Adapter<BulkOperationErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkOperationErrorCode = BulkOperationErrorCode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BulkOperationErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
