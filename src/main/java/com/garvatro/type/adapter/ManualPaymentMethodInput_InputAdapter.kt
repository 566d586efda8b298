/*
 * Writes the fields of a ManualPaymentMethodInput into an already opened JSON object, and throws
 * if asked to read one. Only id is always written. paymentMethodIdentifier and billingAddress
 * appear only when they are Optional.Present, so an Optional.Absent field drops its key entirely.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ManualPaymentMethodInput

// Input Adapter for the ManualPaymentMethodInput input.
public object ManualPaymentMethodInput_InputAdapter : Adapter<ManualPaymentMethodInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ManualPaymentMethodInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ManualPaymentMethodInput,
  ) {
    // Check if optional field was provided and should be included
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentMethodIdentifier as Optional.Present)
    }
    writer.name("id")
    // id uses the non-null StringAdapter, so it must be a String, and it is written every time.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    // Check if optional field was provided and should be included
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      // For example, billingAddress = Optional.Present(null) yields "billingAddress": null through
      // the nullable wrapper, whereas Optional.Absent leaves the key out.
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.billingAddress as Optional.Present)
    }
  }
}
