/*
 * Reads a WeightUnit by passing its JSON string to safeValueOf and writes it back as rawValue; a
 * null string throws at the !! rather than producing a value.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.WeightUnit

object WeightUnit_ResponseAdapter : Adapter<WeightUnit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeightUnit
      = WeightUnit.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WeightUnit
  ) {
    writer.value(value.rawValue)
  }
}
