/*
 * Writes a TaxTermInput into a JSON object for GraphQL variables and never reads one back. Each of
 * the five Optional fields is written only when Present, in a fixed order, and all of them accept
 * Present(null), which is written as a JSON null. The money fields share one adapter, and the two
 * list fields are arrays of non-null objects that may themselves be null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxTermInput

object TaxTermInput_InputAdapter : Adapter<TaxTermInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxTermInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxTermInput,
  ) {
    if (value.proposedTotalAmount is Optional.Present ) {
      writer.name("proposedTotalAmount")
      // proposedTotalAmount and proposedTotalIncludedAmount use the same adapter, so both take the
      // same MoneyConstraintInput shape.
      MoneyConstraintInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.proposedTotalAmount)
    }
    if (value.proposedTotalIncludedAmount is Optional.Present ) {
      writer.name("proposedTotalIncludedAmount")
      MoneyConstraintInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.proposedTotalIncludedAmount)
    }
    if (value.proposedMixedStateTotalAmount is Optional.Present ) {
      writer.name("proposedMixedStateTotalAmount")
      MixedTaxTotalInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.proposedMixedStateTotalAmount)
    }
    if (value.proposedAllocations is Optional.Present ) {
      writer.name("proposedAllocations")
      // nullable() sits outside list(), so the whole array may be null but its elements may not,
      // and Present(emptyList()) still writes [].
      TaxLineInput_InputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.proposedAllocations)
    }
    if (value.proposedExemptions is Optional.Present ) {
      writer.name("proposedExemptions")
      TaxExemptionInput_InputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.proposedExemptions)
    }
  }
}
