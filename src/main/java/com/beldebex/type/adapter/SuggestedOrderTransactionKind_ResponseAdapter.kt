/*
 * Reads and writes SuggestedOrderTransactionKind as a JSON string: fromJson passes
 * reader.nextString() to safeValueOf, and toJson writes rawValue.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.SuggestedOrderTransactionKind

object SuggestedOrderTransactionKind_ResponseAdapter : Adapter<SuggestedOrderTransactionKind> {
  /**
   * The !! turns a JSON null into a NullPointerException rather than passing null to safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SuggestedOrderTransactionKind = SuggestedOrderTransactionKind.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SuggestedOrderTransactionKind) {
    writer.value(value.rawValue)
  }
}
