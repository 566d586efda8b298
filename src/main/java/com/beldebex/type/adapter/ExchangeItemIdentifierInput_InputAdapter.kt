/*
 * Writes an ExchangeItemIdentifierInput as up to three JSON keys (variantId, quickSale and
 * customGiftCard), each emitted only when its Optional is Present, and rejects any attempt to read
 * the type from JSON.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.ExchangeItemIdentifierInput

object ExchangeItemIdentifierInput_InputAdapter : Adapter<ExchangeItemIdentifierInput> {
  /**
   * Throws IllegalStateException, since this input type is never read from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeItemIdentifierInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeItemIdentifierInput,
  ) {
    if (value.variantId is Optional.Present) {
      writer.name("variantId")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.variantId)
    }
    // Nested line-item inputs go through obj(), which opens and closes their JSON object around
    // the delegated adapter, while Optional.Present(null) writes an explicit null instead.
    if (value.quickSale is Optional.Present) {
      writer.name("quickSale")
      QuickSaleLineItemInputV2_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.quickSale)
    }
    if (value.customGiftCard is Optional.Present) {
      writer.name("customGiftCard")
      CustomGiftCardLineItemInputV2_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.customGiftCard)
    }
  }
}
