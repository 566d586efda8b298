/*
 * Converts DiscountPresentationLevel to and from its raw GraphQL string: it reads the value from
 * responses and writes it back into requests.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.DiscountPresentationLevel

public object DiscountPresentationLevel_ResponseAdapter : Adapter<DiscountPresentationLevel> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscountPresentationLevel {
    // A JSON null here fails at !! with a NullPointerException; a non-null string is resolved by
    // the enum's safeValueOf.
    val rawValue = reader.nextString()!!
    return DiscountPresentationLevel.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountPresentationLevel,
  ) {
    writer.value(value.rawValue)
  }
}
