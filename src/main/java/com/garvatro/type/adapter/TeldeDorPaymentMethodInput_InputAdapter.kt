/*
 * Writes a TeldeDorPaymentMethodInput as the name/value pairs of a GraphQL input object and throws
 * if asked to read one. paymentIntentToken, retailAttributions and paymentDevice are always
 * written, while captureMethod appears only when Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.TeldeDorPaymentMethodInput

object TeldeDorPaymentMethodInput_InputAdapter :
    Adapter<TeldeDorPaymentMethodInput> {
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TeldeDorPaymentMethodInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TeldeDorPaymentMethodInput,
  ) {
    writer.name("paymentIntentToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentIntentToken)
    if (value.captureMethod is Optional.Present) {
      writer.name("captureMethod")
      // The response adapter for CaptureMethod is reused for this input field, and present()
      // unwraps the Optional before the value is written.
      CaptureMethod_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.captureMethod)
    }
    writer.name("retailAttributions")
    // Both nested inputs are wrapped with obj(), so each is written as its own JSON object under
    // its key.
    RetailAttributionsInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.retailAttributions)
    writer.name("paymentDevice")
    PaymentDeviceInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.paymentDevice)
  }
}
