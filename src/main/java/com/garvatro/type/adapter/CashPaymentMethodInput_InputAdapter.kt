/*
 * Serializes a cash payment input whose four fields are all required, so every key is always
 * written and no Optional checks appear; decoding throws IllegalStateException.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.CashPaymentMethodInput

internal object CashPaymentMethodInput_InputAdapter : Adapter<CashPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CashPaymentMethodInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CashPaymentMethodInput
  ) {
    writer.name("amountIn")
    // The money amounts and attributions are nested objects: obj() opens and closes a JSON object
    // around the fields the wrapped adapter writes, so amountIn becomes "amountIn": {...} and
    // attributions works the same way.
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.amountIn)
    writer.name("amountOut")
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.amountOut)
    writer.name("paymentMethodIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    writer.name("attributions")
    RetailAttributionsInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.attributions)
  }
}
