/*
 * Maps ProductSortKeys between enum and JSON: fromJson passes the next string to safeValueOf, and
 * toJson writes rawValue. A null from nextString throws NullPointerException at the !!.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.ProductSortKeys

object ProductSortKeys_ResponseAdapter : Adapter<ProductSortKeys> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSortKeys = ProductSortKeys.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductSortKeys,
  ) {
    writer.value(value.rawValue)
  }
}
