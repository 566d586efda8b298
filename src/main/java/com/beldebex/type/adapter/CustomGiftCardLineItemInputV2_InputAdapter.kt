package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.CustomGiftCardLineItemInputV2

public object CustomGiftCardLineItemInputV2_InputAdapter :
    Adapter<CustomGiftCardLineItemInputV2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CustomGiftCardLineItemInputV2 = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomGiftCardLineItemInputV2,
  ) {
    // Absent leaves the key out, while Present(null) still writes an explicit null.
    if (value.giftCardProductId is Optional.Present) {
      writer.name("giftCardProductId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.giftCardProductId)
    }
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("price")
    // Price is a MoneyInput, so its own input adapter, wrapped with obj(), writes it as a nested
    // value.
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.price)
  }
}
