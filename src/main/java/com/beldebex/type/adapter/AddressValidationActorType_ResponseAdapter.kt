/*
 * Maps the AddressValidationActorType enum to and from its JSON string form. Reading parses a
 * string through safeValueOf, and writing emits the value's rawValue, so both directions rest on
 * the same raw string.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.AddressValidationActorType

public object AddressValidationActorType_ResponseAdapter : Adapter<AddressValidationActorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddressValidationActorType = AddressValidationActorType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddressValidationActorType,
  ) {
    writer.value(value.rawValue)
  }
}
