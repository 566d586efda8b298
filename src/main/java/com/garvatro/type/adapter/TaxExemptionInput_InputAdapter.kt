/*
 * Writes a TaxExemptionInput into an already opened JSON object: the taxExemptionReason enum as a
 * single value, then targets as one nested object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.TaxExemptionInput

object TaxExemptionInput_InputAdapter : Adapter<TaxExemptionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxExemptionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TaxExemptionInput,
  ) {
    writer.name("taxExemptionReason")
    // The enum goes through TaxExemptionReason_ResponseAdapter directly, without obj(), so no
    // nested object is opened for it.
    TaxExemptionReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.taxExemptionReason)
    writer.name("targets")
    TaxExemptionTargetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.targets)
  }
}
