/*
 * Writes MarketingConsentInput as a JSON object body holding up to two keys, email and sms, each
 * nested through its own input adapter wrapped in obj(). Both keys are optional, so the written
 * body can hold both, one or neither of them. Reading is not supported and throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MarketingConsentInput

// Input Adapter for the MarketingConsentInput input.
public object MarketingConsentInput_InputAdapter : Adapter<MarketingConsentInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarketingConsentInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarketingConsentInput,
  ) {
    // Check if optional field was provided and should be included
    if (value.email is Optional.Present) {
      writer.name("email")
      // With email = Optional.Present(null) this writes "email": null; with a present value, obj()
      // wraps the email fields in their own nested object.
      EmailMarketingConsentInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.email as Optional.Present)
    }

    // Check if optional field was provided and should be included
    if (value.sms is Optional.Present) {
      writer.name("sms")
      SMSMarketingConsentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.sms as Optional.Present)
    }
  }
}
