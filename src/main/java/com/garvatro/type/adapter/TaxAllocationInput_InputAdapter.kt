/*
 * Writes a TaxAllocationInput as the name/value pairs of a GraphQL input object and refuses to
 * read one. target and amount are always written as nested objects, while the three optional money
 * fields and the two reason strings are written only when Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.TaxAllocationInput

object TaxAllocationInput_InputAdapter : Adapter<TaxAllocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxAllocationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxAllocationInput,
  ) {
    writer.name("target")
    // target and amount come first in the output and are never omitted; their nested adapters
    // write the inner fields, and obj() adds the enclosing object.
    TaxAllocationTargetInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.target)
    writer.name("amount")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.amount)
    if (value.taxableAmount is Optional.Present) {
      writer.name("taxableAmount")
      // The same MoneyConstraintInput_InputAdapter serves amount and all three optional amounts,
      // and present() unwraps the Optional before the object is written.
      MoneyConstraintInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.taxableAmount)
    }
    if (value.exemptAmount is Optional.Present) {
      writer.name("exemptAmount")
      MoneyConstraintInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.exemptAmount)
    }
    // exemptReason is written independently of exemptAmount, so nothing here requires the two to
    // appear together.
    if (value.exemptReason is Optional.Present) {
      writer.name("exemptReason")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.exemptReason)
    }
    if (value.nonTaxableAmount is Optional.Present) {
      writer.name("nonTaxableAmount")
      MoneyConstraintInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.nonTaxableAmount)
    }
    if (value.nonTaxableReason is Optional.Present) {
      writer.name("nonTaxableReason")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.nonTaxableReason)
    }
  }
}
