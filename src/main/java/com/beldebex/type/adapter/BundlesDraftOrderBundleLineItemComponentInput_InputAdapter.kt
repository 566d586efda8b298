package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.type.BundlesDraftOrderBundleLineItemComponentInput

public object BundlesDraftOrderBundleLineItemComponentInput_InputAdapter :
    Adapter<BundlesDraftOrderBundleLineItemComponentInput> {
  /**
   * Reading this input type from a response is not supported, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BundlesDraftOrderBundleLineItemComponentInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BundlesDraftOrderBundleLineItemComponentInput,
  ) {
    // An Absent variantId is skipped, so the key is left out. A Present one is written even when
    // it holds null.
    if (value.variantId is Optional.Present) {
      writer.name("variantId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.variantId)
    }
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.uuid is Optional.Present) {
      writer.name("uuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.uuid)
    }
  }
}
