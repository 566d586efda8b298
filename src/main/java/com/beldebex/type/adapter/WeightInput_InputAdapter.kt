/*
 * Writes a WeightInput into request JSON as a numeric value followed by its unit; reading one back
 * is refused.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.WeightInput

object WeightInput_InputAdapter : Adapter<WeightInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeightInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WeightInput,
  ) {
    // The amount goes out as a JSON number, so 2.5 stays 2.5, and the unit is written through
    // WeightUnit_ResponseAdapter's toJson.
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("unit")
    WeightUnit_ResponseAdapter.toJson(writer, customScalarAdapters, value.unit)
  }
}
