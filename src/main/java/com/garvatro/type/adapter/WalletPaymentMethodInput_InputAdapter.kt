/*
 * Writes a WalletPaymentMethodInput into an already opened JSON object: the required name enum
 * first, then walletContent only when it is Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.WalletPaymentMethodInput

object WalletPaymentMethodInput_InputAdapter : Adapter<WalletPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WalletPaymentMethodInput,
  ) {
    writer.name("name")
    WalletBrand_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.walletContent is Optional.Present) {
      writer.name("walletContent")
      // present() unwraps the Optional, nullable() writes an explicit null for Present(null), and
      // obj() nests a non-null value written by WalletPaymentContentInput_InputAdapter. Absent
      // skips the key entirely.
      WalletPaymentContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.walletContent)
    }
  }
}
