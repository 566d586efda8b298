/*
 * Converts WeightUnit enum values to and from their raw GraphQL strings.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.WeightUnit

object WeightUnit_ResponseAdapter : Adapter<WeightUnit> {
  /**
   * The !! throws on a JSON null, and the string that is read goes to WeightUnit.safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeightUnit = WeightUnit.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WeightUnit,
  ) {
    writer.value(value.rawValue)
  }
}
