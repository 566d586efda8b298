/*
 * Converts ExchangeV2Type enum values to and from the raw strings that stand for them in JSON.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2Type

public object ExchangeV2Type_ResponseAdapter : Adapter<ExchangeV2Type> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2Type {
    // A JSON null makes !! throw NullPointerException; otherwise safeValueOf maps the raw text to
    // an enum value.
    val rawValue = reader.nextString()!!
    return ExchangeV2Type.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2Type
  ) {
    writer.value(value.rawValue)
  }
}
