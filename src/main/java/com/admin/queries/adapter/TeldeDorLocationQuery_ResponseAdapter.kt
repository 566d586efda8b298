/*
 * Converts the TeldeDorLocationQuery response to and from its model along the chain Data,
 * RetailPrivateData, TeldeDorLocation and remoteObjectId. retailPrivateData is required and
 * checked with !!. teldeDorLocation may be null through nullable(), and remoteObjectId is an
 * optional string. Each fromJson matches keys by their index in RESPONSE_NAMES and stops on any
 * other result. Each toJson writes only name/value pairs and leaves the surrounding braces to
 * obj() or the caller.
 */
package com.admin.queries.adapter

import com.admin.queries.TeldeDorLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TeldeDorLocationQuery_ResponseAdapter {
  object Data: Adapter<TeldeDorLocationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TeldeDorLocationQuery.Data {
      var _retailPrivateData: TeldeDorLocationQuery.RetailPrivateData? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if retailPrivateData never appeared or was null, so a response without it fails
      // instead of building Data.
      return TeldeDorLocationQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeldeDorLocationQuery.Data
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters,
          value.retailPrivateData)
    }
  }

  object RetailPrivateData: Adapter<TeldeDorLocationQuery.RetailPrivateData> {
    val RESPONSE_NAMES: List<String> = listOf("teldeDorLocation")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TeldeDorLocationQuery.RetailPrivateData {
      var _teldeDorLocation: TeldeDorLocationQuery.TeldeDorLocation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With {"teldeDorLocation":null}, nullable() returns null without opening an object,
          // giving RetailPrivateData(teldeDorLocation = null). With
          // {"teldeDorLocation":{"remoteObjectId":"x"}}, it hands the object to TeldeDorLocation.
          0 -> _teldeDorLocation =
              TeldeDorLocation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeldeDorLocationQuery.RetailPrivateData(
        teldeDorLocation = _teldeDorLocation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeldeDorLocationQuery.RetailPrivateData
    ) {
      writer.name("teldeDorLocation")
      TeldeDorLocation.obj().nullable().toJson(writer, customScalarAdapters,
          value.teldeDorLocation)
    }
  }

  object TeldeDorLocation: Adapter<TeldeDorLocationQuery.TeldeDorLocation> {
    val RESPONSE_NAMES: List<String> = listOf("remoteObjectId")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TeldeDorLocationQuery.TeldeDorLocation {
      var _remoteObjectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent key and a null value both leave remoteObjectId null. If the key is repeated,
          // the last value wins.
          0 -> _remoteObjectId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TeldeDorLocationQuery.TeldeDorLocation(
        remoteObjectId = _remoteObjectId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TeldeDorLocationQuery.TeldeDorLocation
    ) {
      writer.name("remoteObjectId")
      // A null remoteObjectId is written as JSON null, so this key is always present in the
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.remoteObjectId)
    }
  }
}
