/*
 * Writes a TaxExemptionTargetInput as JSON object members for a GraphQL variable and throws if
 * used to read. Each of allLines, allLinesForTargetType and lines is written only when Present.
 * Present(null) is sent as JSON null, while Absent leaves out the key.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxExemptionTargetInput

object TaxExemptionTargetInput_InputAdapter : Adapter<TaxExemptionTargetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxExemptionTargetInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxExemptionTargetInput,
  ) {
    if (value.allLines is Optional.Present ) {
      writer.name("allLines")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.allLines)
    }
    if (value.allLinesForTargetType is Optional.Present ) {
      writer.name("allLinesForTargetType")
      TargetLine_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.allLinesForTargetType)
    }
    if (value.lines is Optional.Present ) {
      writer.name("lines")
      // Read inside out: each element is an object or null, list() holds them, and the list itself
      // may be null, so Present(listOf(t, null)) becomes [{...}, null].
      TaxAllocationTargetInput_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.lines)
    }
  }
}
