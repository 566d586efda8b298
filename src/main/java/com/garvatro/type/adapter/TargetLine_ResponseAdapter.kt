/*
 * Converts TargetLine values to and from the bare JSON string used for them: writing emits
 * rawValue, and reading passes the string to safeValueOf.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TargetLine

object TargetLine_ResponseAdapter : Adapter<TargetLine> {
  /**
   * A JSON null here makes the !! throw.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetLine =
      TargetLine.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TargetLine) {
    writer.value(value.rawValue)
  }
}
