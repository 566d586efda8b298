/*
 * Maps CardSource between its enum value and the GraphQL string, reading through safeValueOf and
 * writing the enum's rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CardSource

internal object CardSource_ResponseAdapter : Adapter<CardSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CardSource = CardSource.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CardSource
  ) {
    writer.value(value.rawValue)
  }
}
