/*
 * Writes a GooglePayWalletContentInput as JSON fields for a GraphQL request; reading throws
 * because the type only goes to the server. Keys are written in a fixed order.
 * paymentMethodIdentifier comes first if present, then the required protocolVersion, signature and
 * signedMessage strings, then billingAddress if present.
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
import com.garvatro.type.GooglePayWalletContentInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object GooglePayWalletContentInput_InputAdapter : Adapter<GooglePayWalletContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GooglePayWalletContentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GooglePayWalletContentInput,
  ) {
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    // These three strings are passed to StringAdapter exactly as the caller set them, with no
    // change made here, and they are written on every call.
    writer.name("protocolVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.protocolVersion)
    writer.name("signature")
    StringAdapter.toJson(writer, customScalarAdapters, value.signature)
    writer.name("signedMessage")
    StringAdapter.toJson(writer, customScalarAdapters, value.signedMessage)
    // billingAddress is optional here: Absent leaves the key out, Present(null) writes null, and a
    // present address is written as a nested object.
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billingAddress)
    }
  }
}
