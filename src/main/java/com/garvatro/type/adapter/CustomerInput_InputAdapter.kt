/*
 * Writes a CustomerInput as the fields of an input object in which every field is optional.
 * customerId, presentmentCurrency and countryCode are written only when Optional.Present. An
 * all-Absent value therefore writes no fields, which gives {} when obj() wraps it. fromJson always
 * throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.garvatro.type.CustomerInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomerInput_InputAdapter : Adapter<CustomerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerInput {
    // Input types are only serialized, so decoding throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomerInput,
  ) {
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customerId)
    }

    if (value.presentmentCurrency is Optional.Present) {
      writer.name("presentmentCurrency")
      // This reuses the enum's response adapter, which writes rawValue, and nullable() lets
      // Present(null) be sent as JSON null.
      CurrencyCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.presentmentCurrency)
    }

    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      CountryCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.countryCode)
    }
  }
}
