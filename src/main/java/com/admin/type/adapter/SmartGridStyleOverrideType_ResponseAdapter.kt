/*
 * Reads and writes SmartGridStyleOverrideType as a JSON string. Strings outside the five styles
 * decode to UNKNOWN__; writing emits rawValue unchanged.
 */
package com.admin.type.adapter

import com.admin.type.SmartGridStyleOverrideType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SmartGridStyleOverrideType_ResponseAdapter : Adapter<SmartGridStyleOverrideType> {
  /**
   * For example, "STYLE_2" yields STYLE_2, while "STYLE_9" yields UNKNOWN__ rather than throwing;
   * a null token throws at the !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmartGridStyleOverrideType = SmartGridStyleOverrideType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SmartGridStyleOverrideType
  ) {
    // Writing UNKNOWN__ emits the literal text UNKNOWN__.
    writer.value(value.rawValue)
  }
}
