/*
 * Decodes and encodes the GalraRioQuery response, in which every level is required: Data needs
 * retailPrivateData, which needs enabledFlags, a list of non-null booleans. Each fromJson loops on
 * selectName until it returns -1, then builds its model, with !! on the required field.
 */
package com.admin.queries.adapter

import com.admin.queries.GalraRioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Each nested object reads and writes one level of the GalraRioQuery response, and a field the
 * server sends but these lists omit is left out of the result.
 */
public object GalraRioQuery_ResponseAdapter {
  public object Data : Adapter<GalraRioQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GalraRioQuery.Data {
      var _retailPrivateData: GalraRioQuery.RetailPrivateData? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With no nullable() wrapper, a JSON null here fails inside the object adapter instead
          // of yielding null.
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GalraRioQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GalraRioQuery.Data,
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters,
          value.retailPrivateData)
    }
  }

  public object RetailPrivateData : Adapter<GalraRioQuery.RetailPrivateData> {
    public val RESPONSE_NAMES: List<String> = listOf("enabledFlags")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GalraRioQuery.RetailPrivateData {
      var _enabledFlags: List<Boolean>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through BooleanAdapter, so [true, false] becomes listOf(true,
          // false), and a null element fails.
          0 -> _enabledFlags =
              BooleanAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GalraRioQuery.RetailPrivateData(
        enabledFlags = _enabledFlags!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GalraRioQuery.RetailPrivateData,
    ) {
      writer.name("enabledFlags")
      BooleanAdapter.list().toJson(writer, customScalarAdapters,
          value.enabledFlags)
    }
  }
}
