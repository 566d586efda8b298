/*
 * Writes a CustomOnsitePaymentMethodInput as the fields of an input object. name,
 * paymentAttributes and a nested billingAddress object are always written, and
 * paymentMethodIdentifier is written only when Optional.Present. Decoding is unsupported, and
 * fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.CustomOnsitePaymentMethodInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomOnsitePaymentMethodInput_InputAdapter : Adapter<CustomOnsitePaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomOnsitePaymentMethodInput {
    // Input types are never read back from a response, so this path throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomOnsitePaymentMethodInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    // paymentAttributes is written as one plain string, so callers must pass it already encoded.
    writer.name("paymentAttributes")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentAttributes)

    writer.name("billingAddress")
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.billingAddress)

    // This is the only optional field. Absent leaves the key out, and Present(null) is written as
    // JSON null by NullableStringAdapter.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
  }
}
