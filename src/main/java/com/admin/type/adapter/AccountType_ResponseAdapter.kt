/*
 * Converts AccountType to and from JSON: fromJson reads a string and maps it with
 * AccountType.safeValueOf, and toJson writes rawValue. If nextString returns null, the !! throws
 * NullPointerException before safeValueOf runs.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.AccountType

object AccountType_ResponseAdapter : Adapter<AccountType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountType = AccountType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountType,
  ) {
    writer.value(value.rawValue)
  }
}
