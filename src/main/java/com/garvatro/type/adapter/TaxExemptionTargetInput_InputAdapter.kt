package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxExemptionTargetInput

/**
 * Serializes TaxExemptionTargetInput; only fields that are Present are written, in the order
 * declared.
 */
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
      // A present null here writes JSON null, which is distinct from leaving allLines out.
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.allLines)
    }
    if (value.allLinesForTargetType is Optional.Present ) {
      writer.name("allLinesForTargetType")
      // The target-type enum is written as its rawValue string through the response adapter.
      Adapters._present(Adapters._nullable(TargetLine_ResponseAdapter)).toJson(writer, customScalarAdapters, value.allLinesForTargetType)
    }
    if (value.lines is Optional.Present ) {
      writer.name("lines")
      // Every element of lines is serialized with the same target adapter that
      // TaxAllocationSetInput uses.
      Adapters._present(Adapters._nullable(Adapters._list(Adapters._obj(TaxAllocationTargetInput_InputAdapter, false)))).toJson(writer, customScalarAdapters, value.lines)
    }
  }
}
