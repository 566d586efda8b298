/*
 * Writes a DeferredPaymentMethodInput, whose single field is optional, into a JSON object the
 * caller opens and closes. fromJson always throws an IllegalStateException.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.DeferredPaymentMethodInput

object DeferredPaymentMethodInput_InputAdapter : Adapter<DeferredPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeferredPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeferredPaymentMethodInput,
  ) {
    // With deferredPayment Absent nothing is written, and the wrapped result is {}. Present(false)
    // gives {"deferredPayment":false}, and Present(null) gives {"deferredPayment":null}.
    if (value.deferredPayment is Optional.Present) {
      writer.name("deferredPayment")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.deferredPayment)
    }
  }
}
