/*
 * Writes a SourceAttributionsInput whose only field, sourceIdentifier, is optional. With an Absent
 * value nothing is written, and the caller's object ends up empty.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.SourceAttributionsInput

object SourceAttributionsInput_InputAdapter : Adapter<SourceAttributionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SourceAttributionsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SourceAttributionsInput,
  ) {
    // Present(null) writes "sourceIdentifier": null through NullableStringAdapter, while
    // Present("x") writes the string, so clearing the field and omitting it stay distinct.
    if (value.sourceIdentifier is Optional.Present) {
      writer.name("sourceIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sourceIdentifier)
    }
  }
}
