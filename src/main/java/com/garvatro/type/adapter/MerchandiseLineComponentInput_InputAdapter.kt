/*
 * Writes one MerchandiseLineComponentInput as the body of a JSON object, emitting merchandise, an
 * optional stableId, quantity and expectedTotalPrice in that order. Three of the four fields are
 * required and are always written as nested objects through other input adapters.
 * MerchandiseLineInput uses this adapter for each element of its lineComponents list.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandiseLineComponentInput

// Input Adapter for the MerchandiseLineComponentInput input.
public object MerchandiseLineComponentInput_InputAdapter : Adapter<MerchandiseLineComponentInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MerchandiseLineComponentInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MerchandiseLineComponentInput,
  ) {
    writer.name("merchandise")
    // merchandise is written by MerchandiseInput_InputAdapter, which writes a key only for each
    // Optional field that is present.
    MerchandiseInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.merchandise)

    // Check if optional field was provided and should be included
    if (value.stableId is Optional.Present) {
      writer.name("stableId")
      // StringAdapter is not nullable, so a present stableId must hold a non-null String.
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.stableId as Optional.Present)
    }
    writer.name("quantity")
    ProposalMerchandiseQuantityInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.quantity)

    writer.name("expectedTotalPrice")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.expectedTotalPrice)
  }
}
