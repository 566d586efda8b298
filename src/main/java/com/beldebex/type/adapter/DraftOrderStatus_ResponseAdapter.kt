/*
 * Converts the DraftOrderStatus enum to and from its JSON string form: fromJson reads a string and
 * leaves the mapping to DraftOrderStatus.safeValueOf, and toJson writes the enum's rawValue back.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.DraftOrderStatus

object DraftOrderStatus_ResponseAdapter : Adapter<DraftOrderStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderStatus {
    // The !! throws a NullPointerException if nextString returns null, so safeValueOf only ever
    // receives a non-null string.
    val rawValue = reader.nextString()!!
    return DraftOrderStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderStatus,
  ) {
    writer.value(value.rawValue)
  }
}
