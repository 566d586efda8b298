/*
 * Writes MoneyInput as an amount string and a currencyCode enum, with the enum written by
 * CurrencyCode_ResponseAdapter. fromJson always throws IllegalStateException, since this type is
 * only sent.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.MoneyInput

object MoneyInput_InputAdapter : Adapter<MoneyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoneyInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MoneyInput,
  ) {
    // amount is a String, so a figure such as "19.99" keeps its exact decimal digits instead of
    // passing through a floating-point number.
    writer.name("amount")
    StringAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("currencyCode")
    CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
  }
}
