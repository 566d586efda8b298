/*
 * Writes a FacebookPayWalletContentInput as the fields of a JSON object for a GraphQL request and
 * rejects parsing. Only paymentMethodIdentifier is optional, and it is written first when present.
 * containerData, containerId and mode are required strings, and billingAddress is a required
 * nested object handed to the billing address adapter.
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
import com.garvatro.type.FacebookPayWalletContentInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object FacebookPayWalletContentInput_InputAdapter : Adapter<FacebookPayWalletContentInput>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FacebookPayWalletContentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FacebookPayWalletContentInput,
  ) {
    // Skipping the key when Absent means the identifier is not supplied at all, unlike
    // Present(null), which sends an explicit null.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    writer.name("containerData")
    StringAdapter.toJson(writer, customScalarAdapters, value.containerData)
    writer.name("containerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.containerId)
    writer.name("mode")
    StringAdapter.toJson(writer, customScalarAdapters, value.mode)
    writer.name("billingAddress")
    // obj() wraps the nested adapter so that the address fields are enclosed in their own JSON
    // object under this key.
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.billingAddress)
  }
}
