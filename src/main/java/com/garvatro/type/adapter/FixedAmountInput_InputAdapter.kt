/*
 * Writes a FixedAmountInput as a nested money object named value plus a required appliesOnEachItem
 * flag, into a caller-opened JSON object; reading it back throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.FixedAmountInput

object FixedAmountInput_InputAdapter : Adapter<FixedAmountInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FixedAmountInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FixedAmountInput,
  ) {
    writer.name("value")
    // MoneyInput_InputAdapter writes only amount and currencyCode, so obj() adds the enclosing
    // braces, as in "value":{"amount":...,"currencyCode":...}.
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.value)
    writer.name("appliesOnEachItem")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.appliesOnEachItem)
  }
}
