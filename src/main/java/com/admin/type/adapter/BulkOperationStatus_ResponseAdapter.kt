/*
 * Maps BulkOperationStatus between enum and JSON string: fromJson passes nextString() to
 * safeValueOf, and toJson emits rawValue. The !! turns a null string into a NullPointerException.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.BulkOperationStatus

object BulkOperationStatus_ResponseAdapter : Adapter<BulkOperationStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkOperationStatus = BulkOperationStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BulkOperationStatus,
  ) {
    writer.value(value.rawValue)
  }
}
