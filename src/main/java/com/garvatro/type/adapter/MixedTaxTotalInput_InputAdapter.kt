/*
 * Writes a MixedTaxTotalInput as JSON object fields for a GraphQL request, and reading one back
 * always throws. Both fields hold a MoneyConstraintInput and share one nested adapter. Each is
 * written as its own object only when Present.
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
import com.garvatro.type.MixedTaxTotalInput
import com.garvatro.type.MoneyConstraintInput

public object MixedTaxTotalInput_InputAdapter : Adapter<MixedTaxTotalInput> {
  /**
   * Throws IllegalStateException because parsing this input type from a response is treated as an
   * error.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MixedTaxTotalInput { throw IllegalStateException("Input type used in output position") }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MixedTaxTotalInput
  ) {
    if(value.proposedTotalAmount is Optional.Present) {
      writer.name("proposedTotalAmount")
      // A Present null writes "proposedTotalAmount": null through nullable(), while Absent leaves
      // the key out, so the two cases give different JSON.
      MoneyConstraintInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.proposedTotalAmount as Optional.Present<MoneyConstraintInput?>)
    }

    if(value.proposedTotalIncludedAmount is Optional.Present) {
      writer.name("proposedTotalIncludedAmount")
      MoneyConstraintInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters,
          value.proposedTotalIncludedAmount as Optional.Present<MoneyConstraintInput?>)
    }
  }
}
