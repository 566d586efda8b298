/*
 * Converts WalletBrand enum values to and from their raw GraphQL strings.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.WalletBrand

object WalletBrand_ResponseAdapter : Adapter<WalletBrand> {
  /**
   * A JSON null fails at the !! with a NullPointerException, and any string is handed to
   * WalletBrand.safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletBrand = WalletBrand.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletBrand,
  ) {
    writer.value(value.rawValue)
  }
}
