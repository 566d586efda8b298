/*
 * Converts the JSON response of the location query to and from LocationQuery.Data through three
 * nested adapters: Data reads an optional "location" object through Location, which reads an
 * optional "metafield" object through Metafield. Each fromJson stores fields in locals as their
 * names come in, so they may arrive in any order, and builds the model once the loop ends. Each
 * toJson writes the same names in list order without opening or closing an object itself; the
 * obj() wrapper around the nested adapters supplies the braces.
 */
package com.admin.queries.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.admin.queries.LocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LocationQuery_ResponseAdapter {
  public object Data : Adapter<LocationQuery.Data> {
    /**
     * selectName returns an index into this list, so the when branches below must keep the same
     * order as these names.
     */
    public val RESPONSE_NAMES: List<String> = listOf("location")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationQuery.Data {
      var _location: LocationQuery.Location? = null

      // Any selectName result other than 0 ends the loop; a response without "location" leaves
      // _location null, which the model accepts.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Location.fromJson, and nullable()
          // returns null for a JSON null instead of parsing it.
          0 -> _location =
              Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocationQuery.Data(
        location = _location,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationQuery.Data,
    ) {
      writer.name("location")
      Location.obj().nullable().toJson(writer,
          customScalarAdapters, value.location)
    }
  }

  public object Location : Adapter<LocationQuery.Location> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isActive", "metafield")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationQuery.Location {
      var _id: String? = null
      var _isActive: Boolean? = null
      var _metafield: LocationQuery.Metafield? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _isActive =
              BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _metafield =
              Metafield.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and isActive are required, so the !! throws NullPointerException if either never
      // appeared, while a missing or null metafield just stays null.
      return LocationQuery.Location(
        id = _id!!,
        isActive = _isActive!!,
        metafield = _metafield,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationQuery.Location,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.id)
      writer.name("isActive")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.isActive)
      writer.name("metafield")
      // When value.metafield is null, nullable() writes a JSON null instead of an object.
      Metafield.obj().nullable().toJson(writer,
          customScalarAdapters, value.metafield)
    }
  }

  public object Metafield : Adapter<LocationQuery.Metafield> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "key", "value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationQuery.Metafield {
      var _id: String? = null
      var _key: String? = null
      var _value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _key = StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _value = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All three strings are required, so a metafield object without, for example, "key" fails
      // here with a NullPointerException.
      return LocationQuery.Metafield(
        id = _id!!,
        key = _key!!,
        value = _value!!,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationQuery.Metafield,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.id)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.key)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.value)
    }
  }
}
