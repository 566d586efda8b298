/*
 * Writes a GeographicalCoordinatesInput as required latitude and longitude numbers into a JSON
 * object the caller opens; fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.GeographicalCoordinatesInput

object GeographicalCoordinatesInput_InputAdapter : Adapter<GeographicalCoordinatesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeographicalCoordinatesInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GeographicalCoordinatesInput,
  ) {
    writer.name("latitude")
    // DoubleAdapter takes a non-null Double, so both coordinates are always present and written as
    // JSON numbers, latitude first.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
