/*
 * Writes a shipping line input as JSON fields, emitting each field only when its Optional is
 * Present and skipping Absent ones entirely, so no key appears for them. Fields go out in a fixed
 * order through adapters chosen by each field's type, and fromJson always throws because the type
 * is only sent.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.ShippingLineInput

object ShippingLineInput_InputAdapter : Adapter<ShippingLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShippingLineInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs, with no beginObject or endObject, so the caller must already
   * have opened the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ShippingLineInput) {
    // price uses the non-null StringAdapter, so a Present price must hold a string and, unlike the
    // fields below, cannot be sent as an explicit null.
    if (value.price is Optional.Present) {
      writer.name("price")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.price)
    }
    if (value.priceWithCurrency is Optional.Present) {
      writer.name("priceWithCurrency")
      // obj() wraps the MoneyInput adapter in its own object braces, and nullable() writes null
      // when the Present value holds null.
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.priceWithCurrency)
    }
    if (value.shippingRateHandle is Optional.Present) {
      writer.name("shippingRateHandle")
      // Example: Optional.Present(null) writes "shippingRateHandle": null, while Optional.Absent
      // writes nothing at all.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.shippingRateHandle)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.source is Optional.Present) {
      writer.name("source")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.source)
    }
    if (value.carrierServiceId is Optional.Present) {
      writer.name("carrierServiceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.carrierServiceId)
    }
    if (value.deliveryMethodType is Optional.Present) {
      writer.name("deliveryMethodType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.deliveryMethodType)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
  }
}
