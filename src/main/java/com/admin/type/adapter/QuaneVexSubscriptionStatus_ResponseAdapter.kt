/*
 * Reads QuaneVexSubscriptionStatus from the next JSON string through safeValueOf, and writes it
 * back as rawValue. Because of the !!, a null returned by nextString throws NullPointerException.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.QuaneVexSubscriptionStatus

object QuaneVexSubscriptionStatus_ResponseAdapter : Adapter<QuaneVexSubscriptionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionStatus = QuaneVexSubscriptionStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuaneVexSubscriptionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
