/*
 * Converts the OptInSource enum to and from its raw JSON string form.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.OptInSource

object OptInSource_ResponseAdapter : Adapter<OptInSource> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptInSource {
    // The !! throws if the reader yields null, so a JSON null never reaches safeValueOf, which
    // does the string-to-enum mapping.
    val rawValue = reader.nextString()!!
    return OptInSource.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptInSource) {
    writer.value(value.rawValue)
  }
}
