/*
 * Reads a CheckoutSettingsEmailMarketingMode by handing the next JSON string to safeValueOf, and
 * writes a value back as its rawValue string. Because of the !!, a null returned by nextString
 * throws NullPointerException rather than reaching safeValueOf.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.CheckoutSettingsEmailMarketingMode

object CheckoutSettingsEmailMarketingMode_ResponseAdapter : Adapter<CheckoutSettingsEmailMarketingMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutSettingsEmailMarketingMode = CheckoutSettingsEmailMarketingMode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckoutSettingsEmailMarketingMode,
  ) {
    writer.value(value.rawValue)
  }
}
