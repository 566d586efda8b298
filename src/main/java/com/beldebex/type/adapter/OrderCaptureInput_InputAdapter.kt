/*
 * Serializes an OrderCaptureInput as name/value pairs into a JSON object the caller has already
 * opened, and it cannot read one back. The three required strings are always written first, in a
 * fixed order. currency and finalCapture follow only when their Optional is Present, so an Absent
 * value leaves its key out of the output.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.type.OrderCaptureInput

/**
 * Adapter for [com.beldebex.type.OrderCaptureInput]
 */
public object OrderCaptureInput_InputAdapter : Adapter<OrderCaptureInput> {
  /**
   * Reading always throws IllegalStateException, so this adapter can only be used to write the
   * input out.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCaptureInput
      = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderCaptureInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("parentTransactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.parentTransactionId)

    writer.name("amount")
    StringAdapter.toJson(writer, customScalarAdapters, value.amount)

    // Only Optional.Present reaches the writer. For Absent, neither the name nor a value is
    // written, so every name call stays paired with a value.
    if (value.currency is Optional.Present) {
      writer.name("currency")
      CurrencyCode_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.currency)
    }

    if (value.finalCapture is Optional.Present) {
      writer.name("finalCapture")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.finalCapture)
    }
  }
}
