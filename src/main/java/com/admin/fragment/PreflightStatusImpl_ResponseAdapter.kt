/*
 * Converts PreflightStatus fragment data to and from JSON. fromJson reads the fields in any order,
 * matching each by its index in RESPONSE_NAMES, then builds the data class. toJson writes the same
 * three names back in a fixed order. Both methods pass customScalarAdapters on to the field
 * adapters.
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

public object PreflightStatusImpl_ResponseAdapter {
  public object PreflightStatus : Adapter<com.admin.fragment.PreflightStatus> {
    /**
     * The order of this list matters: selectName returns a position in it, and the branches 0, 1
     * and 2 in fromJson depend on that position.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "fullSyncRequired",
        "mostRecentUpdated",
        "updateRequired"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.PreflightStatus {
      // These nullable holders record whether each field was seen. If either Boolean field is
      // missing, the !! below throws.
      var fullSyncRequired: Boolean? = null
      var mostRecentUpdated: Instant? = null
      var updateRequired: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fullSyncRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> mostRecentUpdated =
              KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> updateRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: if the JSON has only fullSyncRequired true and updateRequired false,
      // mostRecentUpdated stays null and the result is still built.
      return com.admin.fragment.PreflightStatus(
        fullSyncRequired = fullSyncRequired!!,
        mostRecentUpdated = mostRecentUpdated,
        updateRequired = updateRequired!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.PreflightStatus
    ) {
      // This writes only name and value pairs, so the caller must already have opened the
      // enclosing JSON object.
      writer.name("fullSyncRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fullSyncRequired)
      writer.name("mostRecentUpdated")
      KotlinxInstantAdapter.nullable().toJson(writer,
          customScalarAdapters, value.mostRecentUpdated)
      writer.name("updateRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateRequired)
    }
  }
}
