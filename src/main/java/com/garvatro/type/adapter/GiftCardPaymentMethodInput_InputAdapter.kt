/*
 * Serializes a GiftCardPaymentMethodInput into request JSON and throws on any attempt to parse
 * one. The code string is required and always written first. billingAddress and attributions are
 * optional nested objects, written only when Present.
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
import com.garvatro.type.GiftCardPaymentMethodInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object GiftCardPaymentMethodInput_InputAdapter : Adapter<GiftCardPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GiftCardPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GiftCardPaymentMethodInput,
  ) {
    // StringAdapter takes a non-null String, so code is never sent as null or left out.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      // Present(null) sends billingAddress as JSON null, while Present(address) sends the address
      // fields nested under this key.
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billingAddress)
    }
    if (value.attributions is Optional.Present) {
      writer.name("attributions")
      RetailAttributionsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.attributions)
    }
  }
}
