/*
 * Converts the CaptureMethod enum to and from its GraphQL string: reading passes the string
 * through safeValueOf, and writing emits rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CaptureMethod

internal object CaptureMethod_ResponseAdapter : Adapter<CaptureMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CaptureMethod = CaptureMethod.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CaptureMethod
  ) {
    writer.value(value.rawValue)
  }
}
