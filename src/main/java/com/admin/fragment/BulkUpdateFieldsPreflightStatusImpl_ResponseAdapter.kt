/*
 * Converts the preflight fragment between JSON and its data class. RESPONSE_NAMES fixes the index
 * that fromJson maps each field name to, so its order must match the branches there. fromJson
 * gathers fields in any order into nullable locals and then builds the object. toJson writes all
 * three fields back in a fixed order.
 */
package com.admin.fragment

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import kotlinx.datetime.Instant

object BulkUpdateFieldsPreflightStatusImpl_ResponseAdapter {
  object BulkUpdateFieldsPreflightStatus : Adapter<com.admin.fragment.BulkUpdateFieldsPreflightStatus> {
    /**
     * Order matters: selectName returns a position in this list, so reordering it changes which
     * branch handles each field.
     */
    val RESPONSE_NAMES: List<String> = listOf("fullSyncRequired", "mostRecentUpdated", "updateRequired")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.BulkUpdateFieldsPreflightStatus {
      var fullSyncRequired: Boolean? = null
      var mostRecentUpdated: Instant? = null
      var updateRequired: Boolean? = null
      // Keys may arrive in any order; a repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fullSyncRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> mostRecentUpdated = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> updateRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either Boolean key was never read, its `!!` throws NullPointerException; a missing
      // mostRecentUpdated stays null.
      return com.admin.fragment.BulkUpdateFieldsPreflightStatus(
        fullSyncRequired = fullSyncRequired!!,
        mostRecentUpdated = mostRecentUpdated,
        updateRequired = updateRequired!!
      )
    }

    /**
     * Emits only name/value pairs without opening an object, so the caller must already have begun
     * the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.BulkUpdateFieldsPreflightStatus,
    ) {
      writer.name("fullSyncRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fullSyncRequired)
      writer.name("mostRecentUpdated")
      // Writes JSON null when there is no timestamp, which fromJson reads back as null.
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.mostRecentUpdated)
      writer.name("updateRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateRequired)
    }
  }
}
