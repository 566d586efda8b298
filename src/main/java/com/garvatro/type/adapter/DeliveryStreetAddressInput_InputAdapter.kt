/*
 * Serializes a delivery street address input. Required string keys are written on every call, and
 * optional nullable ones only when Present. Key order follows the calls below, so required and
 * optional keys are interleaved rather than grouped. Reading is unsupported and throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DeliveryStreetAddressInput

public object DeliveryStreetAddressInput_InputAdapter : Adapter<DeliveryStreetAddressInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryStreetAddressInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryStreetAddressInput,
  ) {
    // Optional keys here use NullableStringAdapter, so Present(null) writes an explicit null while
    // Absent omits the key.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.firstName)
    }

    // The required keys are lastName, address1, countryCode and city. With everything else Absent,
    // the object holds exactly these four keys in that order.
    writer.name("lastName")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.lastName)

    if (value.company is Optional.Present) {
      writer.name("company")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.company)
    }

    writer.name("address1")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.address1)

    if (value.address2 is Optional.Present) {
      writer.name("address2")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.address2)
    }

    writer.name("countryCode")
    // CountryCode_ResponseAdapter is called without obj(), so no extra object braces are added
    // around what it writes.
    CountryCode_ResponseAdapter.`toJson`(writer, customScalarAdapters, value.countryCode)

    if (value.zoneCode is Optional.Present) {
      writer.name("zoneCode")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.zoneCode)
    }

    writer.name("city")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.city)

    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.postalCode)
    }

    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.phone)
    }

    if (value.coordinates is Optional.Present) {
      writer.name("coordinates")
      // Coordinates are the only nested object in this address: obj() gives them their own braces,
      // and nullable() allows an explicit null.
      GeographicalCoordinatesInput_InputAdapter.obj().nullable().present().`toJson`(writer,
          customScalarAdapters, value.coordinates)
    }
  }
}
