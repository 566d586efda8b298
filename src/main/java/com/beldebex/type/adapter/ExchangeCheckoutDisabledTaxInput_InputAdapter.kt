/*
 * Writes ExchangeCheckoutDisabledTaxInput as its rate and title, both as JSON strings. Input types
 * are only sent, so fromJson always throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeCheckoutDisabledTaxInput

object ExchangeCheckoutDisabledTaxInput_InputAdapter : Adapter<ExchangeCheckoutDisabledTaxInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeCheckoutDisabledTaxInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExchangeCheckoutDisabledTaxInput,
  ) {
    // rate goes through StringAdapter, so a rate such as "0.13" is sent as a quoted string, not a
    // JSON number.
    writer.name("rate")
    StringAdapter.toJson(writer, customScalarAdapters, value.rate)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
