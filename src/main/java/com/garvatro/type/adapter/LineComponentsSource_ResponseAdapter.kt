/*
 * Reads the LineComponentsSource enum from a JSON string through safeValueOf, and writes it back
 * as its rawValue string.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.LineComponentsSource

// Type Adapter for the LineComponentsSource enum.
public object LineComponentsSource_ResponseAdapter : Adapter<LineComponentsSource> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LineComponentsSource {
    // The !! makes a null result from nextString fail with a NullPointerException before
    // safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return LineComponentsSource.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LineComponentsSource,
  ) {
    // Writing always emits a plain JSON string, never an object.
    writer.value(value.rawValue)
  }
}
