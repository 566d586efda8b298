/*
 * Writes a WalletsPlatformPaymentMethodInput into an already opened JSON object: a required name
 * string, then walletParams only when it is Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.WalletsPlatformPaymentMethodInput

object WalletsPlatformPaymentMethodInput_InputAdapter : Adapter<WalletsPlatformPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletsPlatformPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WalletsPlatformPaymentMethodInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.walletParams is Optional.Present) {
      writer.name("walletParams")
      // NullableAnyAdapter writes an arbitrary value as JSON, so maps become objects, lists become
      // arrays and null becomes JSON null; for example, Present(mapOf("k" to 1)) writes
      // "walletParams": {"k": 1}.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.walletParams)
    }
  }
}
