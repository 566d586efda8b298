/*
 * Writes a MailingAddressInput as the name-value pairs of a JSON object for GraphQL variables,
 * while the caller supplies the braces, as the obj() wrapper does in the shipped-delivery adapter.
 * Each field is checked for Optional.Present in a fixed order and written with the adapter for its
 * kind: nullable strings for text, nullable doubles for the coordinates, and nullable enum
 * adapters for countryCode and validationCompletedBy. Parsing is not supported.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.type.MailingAddressInput

public object MailingAddressInput_InputAdapter : Adapter<MailingAddressInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MailingAddressInput {
    // Always throws because this type is only sent as input, never read back from a response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MailingAddressInput
  ) {
    // Every block follows one rule: Optional.Absent leaves the key out, while Present(null) writes
    // the key with a JSON null, since the Nullable adapters accept null. For example, city =
    // Present("A") and zip = Absent produce "city":"A" and no zip key at all.
    if (value.address1 is Optional.Present) {
      writer.name("address1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.address1)
    }
    if (value.address2 is Optional.Present) {
      writer.name("address2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.address2)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)
    }
    if (value.company is Optional.Present) {
      writer.name("company")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.company)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.country)
    }
    // The enum's response adapter is reused for writing, and nullable() lets Present(null) become
    // JSON null, just as the string fields do.
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      CountryCode_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.countryCode)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }
    // id goes through the same nullable string adapter as the text fields, so it is written as an
    // ordinary JSON string.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lastName)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.phone)
    }
    if (value.province is Optional.Present) {
      writer.name("province")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.province)
    }
    if (value.provinceCode is Optional.Present) {
      writer.name("provinceCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.provinceCode)
    }
    if (value.zip is Optional.Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.zip)
    }
    // Coordinates use the double adapter, so they are written as JSON numbers rather than strings.
    if (value.latitude is Optional.Present) {
      writer.name("latitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.latitude)
    }
    if (value.longitude is Optional.Present) {
      writer.name("longitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.longitude)
    }
    if (value.validationCompletedBy is Optional.Present) {
      writer.name("validationCompletedBy")
      // Keys come out in the order of these statements, so this key, when present, is always the
      // last one written.
      AddressValidationActorType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.validationCompletedBy)
    }
  }
}
