/*
 * Writes a MerchandiseLineInput as the body of a JSON object. Its first four keys and their
 * adapters match MerchandiseLineComponentInput_InputAdapter, and it adds two optional keys,
 * lineComponents and lineComponentsSource. Required fields are always written, and each optional
 * one is written only when it is Optional.Present. Deserializing throws, since the type is input
 * only.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandiseLineInput

// Input Adapter for the MerchandiseLineInput input.
public object MerchandiseLineInput_InputAdapter : Adapter<MerchandiseLineInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MerchandiseLineInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MerchandiseLineInput,
  ) {
    writer.name("merchandise")
    MerchandiseInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.merchandise)

    // Check if optional field was provided and should be included
    if (value.stableId is Optional.Present) {
      writer.name("stableId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.stableId as Optional.Present)
    }
    writer.name("quantity")
    ProposalMerchandiseQuantityInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.quantity)

    writer.name("expectedTotalPrice")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.expectedTotalPrice)

    // Check if optional field was provided and should be included
    if (value.lineComponents is Optional.Present) {
      writer.name("lineComponents")
      // Read the adapter chain from the inside out: each element is an object, list holds the
      // elements, nullable allows a null list and present unwraps the Optional. So Present(null)
      // writes null, and Present(emptyList()) writes [].
      MerchandiseLineComponentInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.lineComponents as Optional.Present)
    }

    // Check if optional field was provided and should be included
    if (value.lineComponentsSource is Optional.Present) {
      writer.name("lineComponentsSource")
      // The enum is written as its rawValue string, or as null when the present value is null.
      LineComponentsSource_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.lineComponentsSource as Optional.Present)
    }
  }
}
