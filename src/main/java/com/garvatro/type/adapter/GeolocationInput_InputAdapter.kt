/*
 * Serializes a GeolocationInput into request JSON; parsing throws because the type is input-only.
 * The required coordinates go out first as a nested object. They are followed by countryCode,
 * zoneCode and postalCode, each written only when its Optional is Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.GeolocationInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object GeolocationInput_InputAdapter : Adapter<GeolocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeolocationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GeolocationInput,
  ) {
    // Coordinates are not optional, so this key is written on every call, and its fields are
    // emitted by the coordinates adapter inside a nested object.
    writer.name("coordinates")
    GeographicalCoordinatesInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.coordinates)
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      // The country code reuses the enum's response adapter, wrapped in nullable() so that
      // Present(null) writes JSON null instead of reaching the enum writer.
      CountryCode_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.countryCode)
    }
    if (value.zoneCode is Optional.Present) {
      writer.name("zoneCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zoneCode)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
