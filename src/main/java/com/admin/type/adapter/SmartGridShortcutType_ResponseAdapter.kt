/*
 * Adapter between SmartGridShortcutType and its JSON string form. It reads through safeValueOf and
 * writes the stored rawValue, keeping the wire text identical to the enum's raw strings.
 */
package com.admin.type.adapter

import com.admin.type.SmartGridShortcutType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SmartGridShortcutType_ResponseAdapter : Adapter<SmartGridShortcutType> {
  /**
   * The !! makes a null token throw, and only one string token is consumed per value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmartGridShortcutType = SmartGridShortcutType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SmartGridShortcutType
  ) {
    writer.value(value.rawValue)
  }
}
