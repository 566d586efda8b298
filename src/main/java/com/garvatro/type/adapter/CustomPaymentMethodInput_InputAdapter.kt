/*
 * Serializes a CustomPaymentMethodInput as the body of a JSON object for a GraphQL request, and
 * refuses to read one back. toJson writes only name/value pairs, so the caller must open and close
 * the object, as the .obj() wrappers used on these adapters elsewhere do. The id is always
 * written, while each Optional field is written only when it is Present.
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
import com.garvatro.type.CustomPaymentMethodInput

object CustomPaymentMethodInput_InputAdapter : Adapter<CustomPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomPaymentMethodInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // When the identifier is Absent, neither its name nor a value is written, which keeps the
    // writer's name-then-value pairing intact. Present(null) writes an explicit JSON null instead.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billingAddress)
    }
  }
}
