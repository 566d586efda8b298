/*
 * Converts ReturnReason values to and from JSON strings: fromJson passes the read string to
 * safeValueOf, toJson writes rawValue, and a JSON null fails at the !! with a
 * NullPointerException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ReturnReason

object ReturnReason_ResponseAdapter : Adapter<ReturnReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReturnReason
      = ReturnReason.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ReturnReason) {
    writer.value(value.rawValue)
  }
}
