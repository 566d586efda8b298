/*
 * Converts the RedemptionSource enum to and from its raw GraphQL string: fromJson maps the string
 * through safeValueOf, and toJson writes rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.RedemptionSource

public object RedemptionSource_ResponseAdapter : Adapter<RedemptionSource> {
  /**
   * The !! makes a JSON null throw NullPointerException here instead of reaching safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedemptionSource = RedemptionSource.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RedemptionSource,
  ) {
    writer.value(value.rawValue)
  }
}
