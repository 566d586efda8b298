/*
 * Writes an attribution input for a request and refuses to parse one. Only the retail, source and
 * draftOrder entries whose Optional is Present are emitted, so a value with all three Absent
 * writes no fields. Each entry goes to its own input adapter through the same chain. obj() adds
 * braces around the nested fields, nullable() lets a Present null be written as JSON null, and
 * present() unwraps the Optional.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.AttributionInput

object AttributionInput_InputAdapter : Adapter<AttributionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AttributionInput,
  ) {
    if(value.retail is Optional.Present) {
      writer.name("retail")
      // Only a Present retail entry reaches this chain, which handles both a nested object and an
      // explicit null.
      RetailAttributionsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.retail)
    }
    if(value.source is Optional.Present) {
      writer.name("source")
      SourceAttributionsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.source)
    }
    if(value.draftOrder is Optional.Present) {
      writer.name("draftOrder")
      DraftOrderAttributionsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.draftOrder)
    }
  }
}
