/*
 * Writes a MerchandiseTermInput, whose only field is a required array of merchandise lines, into a
 * JSON object the caller opens; fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.garvatro.type.MerchandiseTermInput

object MerchandiseTermInput_InputAdapter : Adapter<MerchandiseTermInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchandiseTermInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MerchandiseTermInput,
  ) {
    writer.name("merchandiseLines")
    // obj() wraps each MerchandiseLineInput in braces inside the array. An empty list still writes
    // "merchandiseLines":[].
    MerchandiseLineInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.merchandiseLines)
  }
}
