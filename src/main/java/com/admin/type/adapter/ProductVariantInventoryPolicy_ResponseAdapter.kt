/*
 * Reads a ProductVariantInventoryPolicy by giving the next JSON string to safeValueOf, and writes
 * a value as its rawValue string. The !! makes a null string fail with NullPointerException
 * instead of mapping.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.ProductVariantInventoryPolicy

object ProductVariantInventoryPolicy_ResponseAdapter : Adapter<ProductVariantInventoryPolicy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductVariantInventoryPolicy = ProductVariantInventoryPolicy.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductVariantInventoryPolicy,
  ) {
    writer.value(value.rawValue)
  }
}
