/*
 * Writes a WalletPaymentMethodConfigInput as its single required name, an enum written through
 * WalletBrand_ResponseAdapter, into an already opened JSON object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.WalletPaymentMethodConfigInput

object WalletPaymentMethodConfigInput_InputAdapter : Adapter<WalletPaymentMethodConfigInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletPaymentMethodConfigInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WalletPaymentMethodConfigInput,
  ) {
    writer.name("name")
    // The enum adapter writes one value directly in place, so no obj() nesting or surrounding
    // object is used here.
    WalletBrand_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
