/*
 * Writes a captcha input's fields as GraphQL variables; decoding it throws IllegalStateException.
 * provider and challenge are always written as non-null strings, while token is added only when
 * Optional.Present, so a caller can leave it out or send an explicit null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.CaptchaInput

internal object CaptchaInput_InputAdapter : Adapter<CaptchaInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CaptchaInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CaptchaInput
  ) {
    writer.name("provider")
    StringAdapter.toJson(writer, customScalarAdapters, value.provider)
    writer.name("challenge")
    StringAdapter.toJson(writer, customScalarAdapters, value.challenge)
    // Optional.Absent leaves token out of the JSON; Optional.Present(null) writes "token": null.
    if (value.token is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.token)
    }
  }
}
