/*
 * Serializes a PartialDeliveryStreetAddressInput into GraphQL request JSON and refuses to read
 * one. Each address field is an Optional and is written only when it is Optional.Present, so an
 * Absent field is left out entirely instead of being sent as null. countryCode is the one field
 * always written, and coordinates is nested through the GeographicalCoordinatesInput adapter. Only
 * names and values are emitted, so whatever calls toJson must open and close the enclosing object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.PartialDeliveryStreetAddressInput

// region PartialDeliveryStreetAddressInput

object PartialDeliveryStreetAddressInput_InputAdapter : Adapter<PartialDeliveryStreetAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartialDeliveryStreetAddressInput {
    // Input types never appear in responses, so this always throws IllegalStateException instead
    // of parsing.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartialDeliveryStreetAddressInput,
  ) {
    // StringAdapter.present() unwraps the Present value and writes it as a non-null string; for
    // example firstName = Present("A") yields "firstName":"A", while Absent writes no key.
    if(value.firstName is Optional.Present)        {
      writer.name("firstName")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if(value.lastName is Optional.Present)        {
      writer.name("lastName")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
    if(value.company is Optional.Present)        {
      writer.name("company")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.company)
    }
    if(value.address1 is Optional.Present)        {
      writer.name("address1")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.address1)
    }
    if(value.address2 is Optional.Present)        {
      writer.name("address2")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.address2)
    }
    if(value.address3 is Optional.Present)        {
      writer.name("address3")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.address3)
    }
    if(value.city is Optional.Present)        {
      writer.name("city")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if(value.postalCode is Optional.Present)        {
      writer.name("postalCode")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.postalCode)
    }
    if(value.phone is Optional.Present)        {
      writer.name("phone")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
    if(value.zoneCode is Optional.Present)        {
      writer.name("zoneCode")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.zoneCode)
    }
    // countryCode is not wrapped in Optional, so its key is emitted on every call through
    // CountryCode_ResponseAdapter.
    writer.name("countryCode")
    CountryCode_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.countryCode)
    if(value.coordinates is Optional.Present)        {
      writer.name("coordinates")
      // obj() encloses the coordinate fields in their own nested object under this key.
      GeographicalCoordinatesInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.coordinates)
    }
  }
}
// endregion
