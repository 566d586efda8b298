/*
 * Converts ExchangeV2UserErrorCode enum values to and from the raw strings that stand for them in
 * JSON responses.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2UserErrorCode

public object ExchangeV2UserErrorCode_ResponseAdapter : Adapter<ExchangeV2UserErrorCode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2UserErrorCode {
    // A JSON null makes !! throw NullPointerException; otherwise safeValueOf turns the raw string
    // into an enum value.
    val rawValue = reader.nextString()!!
    return ExchangeV2UserErrorCode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2UserErrorCode
  ) {
    writer.value(value.rawValue)
  }
}
