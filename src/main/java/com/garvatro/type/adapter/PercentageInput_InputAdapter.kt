/*
 * Writes a PercentageInput as its single required percentage field, encoded as a JSON string
 * rather than a number, into an already opened object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.PercentageInput

object PercentageInput_InputAdapter : Adapter<PercentageInput> {
  /**
   * Any read attempt throws, since this adapter only serializes outgoing values.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PercentageInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PercentageInput,
  ) {
    writer.name("percentage")
    StringAdapter.toJson(writer, customScalarAdapters, value.percentage)
  }
}
