/*
 * Writes a DeliveryAddressInput as the fields of an input object. streetAddress,
 * partialStreetAddress and geolocation are each written as a nested object only when
 * Optional.Present, so an all-Absent value writes no fields. Any combination may be present,
 * because this adapter does no checking between the fields. fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DeliveryAddressInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object DeliveryAddressInput_InputAdapter : Adapter<DeliveryAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryAddressInput {
    // Input types are never read from responses, so this path throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeliveryAddressInput,
  ) {
    // nullable().present() sends Present(null) as JSON null, while Absent leaves the key out
    // entirely.
    if (value.streetAddress is Optional.Present) {
      writer.name("streetAddress")
      DeliveryStreetAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.streetAddress)
    }

    if (value.partialStreetAddress is Optional.Present) {
      writer.name("partialStreetAddress")
      PartialDeliveryStreetAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.partialStreetAddress)
    }

    if (value.geolocation is Optional.Present) {
      writer.name("geolocation")
      // obj() places the geolocation fields inside their own braces, nested within this object.
      GeolocationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.geolocation)
    }
  }
}
