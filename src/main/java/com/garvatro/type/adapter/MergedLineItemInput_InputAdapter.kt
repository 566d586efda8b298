/*
 * Writes a MergedLineItemInput as a required lineStableId string and a required integer quantity,
 * into a JSON object the caller opens; parsing is refused.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.MergedLineItemInput

object MergedLineItemInput_InputAdapter : Adapter<MergedLineItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MergedLineItemInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MergedLineItemInput,
  ) {
    writer.name("lineStableId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lineStableId)
    writer.name("quantity")
    // Neither field is Optional, so both keys are always written in this order, as in
    // {"lineStableId":"...","quantity":3}.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
  }
}
