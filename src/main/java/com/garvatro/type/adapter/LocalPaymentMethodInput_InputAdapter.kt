/*
 * Serializes LocalPaymentMethodInput into the fields of a JSON object and refuses to deserialize
 * it. toJson writes keys in a fixed order: paymentMethodIdentifier only when it is set, then the
 * required name and billingAddress, then additionalParameters only when it is set. It writes no
 * braces itself, so a caller wraps it, as the .obj() calls in these files do for nested inputs.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.LocalPaymentMethodInput

// Input Adapter for the LocalPaymentMethodInput input.
public object LocalPaymentMethodInput_InputAdapter : Adapter<LocalPaymentMethodInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocalPaymentMethodInput {
    // error throws IllegalStateException, so any attempt to read this input from a response fails
    // at once.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalPaymentMethodInput,
  ) {
    // Check if optional field was provided and should be included
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentMethodIdentifier as Optional.Present)
    }
    writer.name("name")
    // The enum is written through its response adapter, which emits the raw string.
    LocalPaymentMethodName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("billingAddress")
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.billingAddress)

    // Check if optional field was provided and should be included
    if (value.additionalParameters is Optional.Present) {
      writer.name("additionalParameters")
      AdditionalPaymentMethodParametersInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.additionalParameters as Optional.Present)
    }
  }
}
