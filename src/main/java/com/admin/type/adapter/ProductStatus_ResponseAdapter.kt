/*
 * Converts ProductStatus to and from the JSON string in a response. Reading passes the next string
 * token to ProductStatus.safeValueOf, and writing emits the value's rawValue.
 */
package com.admin.type.adapter

import com.admin.type.ProductStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProductStatus_ResponseAdapter : Adapter<ProductStatus> {
  /**
   * The !! throws if nextString returns null, so a null in this field fails parsing here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductStatus = ProductStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductStatus
  ) {
    writer.value(value.rawValue)
  }
}
