/*
 * Reads DeletionEventSubjectType from a JSON string through safeValueOf, and writes it back as
 * rawValue. If nextString yields null, the !! throws NullPointerException before any mapping
 * happens.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.DeletionEventSubjectType

object DeletionEventSubjectType_ResponseAdapter : Adapter<DeletionEventSubjectType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletionEventSubjectType = DeletionEventSubjectType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeletionEventSubjectType,
  ) {
    writer.value(value.rawValue)
  }
}
