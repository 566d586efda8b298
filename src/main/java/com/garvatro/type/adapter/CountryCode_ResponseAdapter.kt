/*
 * Converts CountryCode between the enum and its GraphQL string, reading through safeValueOf and
 * writing rawValue; BillingStreetAddressInput_InputAdapter and BuyerIdentityInput_InputAdapter use
 * it for countryCode.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CountryCode

internal object CountryCode_ResponseAdapter : Adapter<CountryCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountryCode = CountryCode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountryCode
  ) {
    writer.value(value.rawValue)
  }
}
