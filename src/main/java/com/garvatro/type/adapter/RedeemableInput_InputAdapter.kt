/*
 * Writes a RedeemableInput, whose only field is a required paymentMethod, into an already opened
 * JSON object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.RedeemableInput

object RedeemableInput_InputAdapter : Adapter<RedeemableInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemableInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RedeemableInput,
  ) {
    writer.name("paymentMethod")
    // obj() nests the payment method as its own object and hands it to
    // RedeemablePaymentMethodInput_InputAdapter, which writes its fields in turn.
    RedeemablePaymentMethodInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.paymentMethod)
  }
}
