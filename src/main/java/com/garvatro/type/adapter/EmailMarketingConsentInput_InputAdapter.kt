/*
 * Writes an EmailMarketingConsentInput, whose only field is a required value string, into a JSON
 * object the caller opens. fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.EmailMarketingConsentInput

object EmailMarketingConsentInput_InputAdapter : Adapter<EmailMarketingConsentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailMarketingConsentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmailMarketingConsentInput,
  ) {
    // Because StringAdapter takes a non-null String, this key is always present and never sent as
    // null.
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
