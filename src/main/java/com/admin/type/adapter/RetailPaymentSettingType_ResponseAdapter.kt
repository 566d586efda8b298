/*
 * Maps RetailPaymentSettingType to and from the plain JSON string used for this GraphQL enum.
 * Reading goes through safeValueOf and writing emits rawValue.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.RetailPaymentSettingType

object RetailPaymentSettingType_ResponseAdapter : Adapter<RetailPaymentSettingType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailPaymentSettingType = RetailPaymentSettingType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailPaymentSettingType,
  ) {
    // Only rawValue is written, so the JSON holds a bare string, not an object.
    writer.value(value.rawValue)
  }
}
