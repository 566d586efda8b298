/*
 * Serializes a PostalCodeStreetAddressInput into GraphQL input fields inside a JSON object opened
 * by the caller. Only postalCode is required, and it is written last, while countryCode and
 * zoneCode appear only when their Optional is Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.garvatro.type.PostalCodeStreetAddressInput

object PostalCodeStreetAddressInput_InputAdapter :
		com.apollographql.apollo3.api.Adapter<PostalCodeStreetAddressInput> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PostalCodeStreetAddressInput {
		// Input-only type, so parsing it is treated as an error.
		throw IllegalStateException("Input type used in output position")
	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PostalCodeStreetAddressInput) {
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      // The country code is encoded by the same enum adapter used for responses, wrapped by
      // nullable() so that Present(null) writes a JSON null.
      CountryCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.countryCode)
    }
    if (value.zoneCode is Optional.Present) {
      writer.name("zoneCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zoneCode)
    }
    writer.name("postalCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
  }
}
