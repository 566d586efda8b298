/*
 * Writes buyer identity variables as JSON fields inside an object the caller opens, and rejects
 * decoding with an IllegalStateException. All three fields are optional: a key appears only when
 * its value is Optional.Present, and a present null is sent as JSON null.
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
import com.garvatro.type.BuyerIdentityInput

internal object BuyerIdentityInput_InputAdapter : Adapter<BuyerIdentityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BuyerIdentityInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BuyerIdentityInput
  ) {
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.customerId)
    }

    if (value.presentmentCurrency is Optional.Present) {
      writer.name("presentmentCurrency")
      // The adapter chain works from the outside in: present() unwraps the Optional, nullable()
      // writes null for a null value, and any other value is handed to the enum adapter to write.
      CurrencyCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.presentmentCurrency)
    }

    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      CountryCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.countryCode)
    }
  }
}
