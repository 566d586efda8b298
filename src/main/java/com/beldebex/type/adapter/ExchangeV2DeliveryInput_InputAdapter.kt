/*
 * Writes an ExchangeV2DeliveryInput as object fields and emits each of its two optional keys only
 * when the value is Optional.Present; reading it back is rejected.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2DeliveryInput

object ExchangeV2DeliveryInput_InputAdapter : Adapter<ExchangeV2DeliveryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2DeliveryInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2DeliveryInput,
  ) {
    if (value.retailLocationId is Optional.Present) {
      writer.name("retailLocationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.retailLocationId)
    }
    if (value.shipped is Optional.Present) {
      writer.name("shipped")
      // The shipped payload is nested: obj() adds the object braces, nullable() lets Present(null)
      // write a JSON null, and present() unwraps the Optional before writing.
      ExchangeV2ShippedDeliveryInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.shipped)
    }
  }
}
