/*
 * Writes a billing address input for a request as up to two nested objects, streetAddress and then
 * postalCode. Each one is emitted only when its Optional is Present, and it is written as JSON
 * null when that Present value is null. Nested objects are delegated through obj() to their own
 * input adapters. Reading is refused with IllegalStateException because input types never come
 * back in responses.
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
import com.garvatro.type.BillingAddressInput

object BillingAddressInput_InputAdapter : Adapter<BillingAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BillingAddressInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BillingAddressInput,
  ) {
    if(value.streetAddress is Optional.Present) {
      writer.name("streetAddress")
      BillingStreetAddressInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.streetAddress)
    }
    if(value.postalCode is Optional.Present) {
      writer.name("postalCode")
      PostalCodeStreetAddressInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
