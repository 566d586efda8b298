/*
 * Converts ProductVariantSortKeys to and from its string form: fromJson uses safeValueOf on
 * nextString(), and toJson writes rawValue. A null string stops at the !! with
 * NullPointerException.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.ProductVariantSortKeys

object ProductVariantSortKeys_ResponseAdapter : Adapter<ProductVariantSortKeys> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductVariantSortKeys = ProductVariantSortKeys.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductVariantSortKeys,
  ) {
    writer.value(value.rawValue)
  }
}
