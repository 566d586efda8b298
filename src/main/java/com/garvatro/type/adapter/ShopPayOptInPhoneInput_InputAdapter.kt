/*
 * Writes a ShopPayOptInPhoneInput's countryCode and number into an open JSON object, skipping
 * whichever the caller left Absent. Parsing throws.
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
import com.garvatro.type.ShopPayOptInPhoneInput

public object ShopPayOptInPhoneInput_InputAdapter : Adapter<ShopPayOptInPhoneInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopPayOptInPhoneInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopPayOptInPhoneInput,
  ) {
    // The country code goes through CountryCode_ResponseAdapter wrapped in nullable().
    // Present(null) therefore writes an explicit null without calling that adapter.
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      CountryCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.countryCode)
    }

    // number is a nullable string, and nothing here checks its format or ties it to countryCode.
    if (value.number is Optional.Present) {
      writer.name("number")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.number)
    }
  }
}
