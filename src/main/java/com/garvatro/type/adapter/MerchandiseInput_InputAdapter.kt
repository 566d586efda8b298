package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandiseInput

// Input Adapter for the MerchandiseInput input.
public object MerchandiseInput_InputAdapter : Adapter<MerchandiseInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MerchandiseInput {
    // Input-only type; decoding it from a response is rejected.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MerchandiseInput,
  ) {
    // Check if optional field was provided and should be included
    if (value.productVariantReference is Optional.Present) {
      writer.name("productVariantReference")
      // Each of the three fields is emitted only when Present, so a value with all three Absent
      // serializes as an empty object.
      ProductVariantReferenceInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.productVariantReference as Optional.Present)
    }

    // Check if optional field was provided and should be included
    if (value.giftCardMerchandise is Optional.Present) {
      writer.name("giftCardMerchandise")
      // nullable() allows Present(null) to be written as JSON null rather than failing in obj().
      GiftCardMerchandiseInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.giftCardMerchandise as Optional.Present)
    }

    // Check if optional field was provided and should be included
    if (value.sourceProvidedMerchandise is Optional.Present) {
      writer.name("sourceProvidedMerchandise")
      // Written after the other two, so keys appear in declaration order when present.
      SourceProvidedMerchandiseInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.sourceProvidedMerchandise as Optional.Present)
    }
  }
}
