/*
 * Serializes a billing street address input into GraphQL variables JSON; reading is refused
 * because this type only travels from client to server. toJson writes name/value pairs into an
 * object the caller has already opened, for example through obj(). lastName, address1, countryCode
 * and city are always written, while each Optional field is written only when it is
 * Optional.Present, so Absent drops the key and Present(null) sends an explicit null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.BillingStreetAddressInput

internal object BillingStreetAddressInput_InputAdapter : Adapter<BillingStreetAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BillingStreetAddressInput {
    // error() throws IllegalStateException, so any attempt to decode this type from a response
    // fails at once.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BillingStreetAddressInput
  ) {
    // Example: firstName = Optional.Absent writes nothing, while Optional.Present(null) writes
    // "firstName": null; present() unwraps the Optional before NullableStringAdapter writes the
    // string or null.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }

    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    if (value.company is Optional.Present) {
      writer.name("company")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.company)
    }

    writer.name("address1")
    StringAdapter.toJson(writer, customScalarAdapters, value.address1)
    if (value.address2 is Optional.Present) {
      writer.name("address2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.address2)
    }

    writer.name("countryCode")
    // countryCode goes out as the enum's rawValue string, written by CountryCode_ResponseAdapter.
    CountryCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    if (value.zoneCode is Optional.Present) {
      writer.name("zoneCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.zoneCode)
    }

    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.postalCode)
    }

    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
  }
}
