/*
 * Converts MarketManager enum values to and from the raw strings that stand for them in JSON.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.MarketManager

public object MarketManager_ResponseAdapter : Adapter<MarketManager> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarketManager {
    // A JSON null makes !! throw NullPointerException; otherwise safeValueOf maps the raw string
    // to an enum value.
    val rawValue = reader.nextString()!!
    return MarketManager.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarketManager
  ) {
    writer.value(value.rawValue)
  }
}
