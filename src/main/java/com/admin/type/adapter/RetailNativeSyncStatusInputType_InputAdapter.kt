/*
 * Writes a RetailNativeSyncStatusInputType as name and value entries inside an object that its
 * caller has already opened. The type is only ever sent, so reading one always throws
 * IllegalStateException.
 */
package com.admin.type.adapter

import com.admin.type.RetailNativeSyncStatusInputType
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RetailNativeSyncStatusInputType_InputAdapter : Adapter<RetailNativeSyncStatusInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailNativeSyncStatusInputType = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailNativeSyncStatusInputType,
  ) {
    // Each name call must come right before its value. The keys are the GraphQL field names, so
    // renaming one changes what the server receives.
    writer.name("lastKnownUpdate")
    // The instant is encoded by KotlinxInstantAdapter, not written as a raw object.
    KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.lastKnownUpdate)
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
