/*
 * Converts a GraphQL response between JSON and LocationFeaturesQuery model objects, with one
 * adapter for each nested level. Data reads the "location" object through Location, which reads
 * the "features" list through Feature, which reads two strings. toJson follows the same chain,
 * writing each field name and then its value. The adapters keep no state, and wrapping them with
 * obj() lets each one deal only with the fields inside its object.
 */
package com.admin.queries.adapter

import com.admin.queries.LocationFeaturesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationFeaturesQuery_ResponseAdapter {
  object Data : Adapter<LocationFeaturesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationFeaturesQuery.Data {
      var _location: LocationFeaturesQuery.Location? = null
      loop@ while (true) {
        // selectName gives the position of the current field name in RESPONSE_NAMES, so 0 here
        // means "location"; any other result ends the loop, and Data is built from whatever has
        // been read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LocationFeaturesQuery.Data(
        location = _location
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationFeaturesQuery.Data
    ) {
      writer.name("location")
      // A null location is still written as the "location" name followed by a JSON null, because
      // nullable() handles the null only after the name is written.
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * A location's features
   */
  object Location : Adapter<LocationFeaturesQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("features")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationFeaturesQuery.Location {
      var _features: List<LocationFeaturesQuery.Feature>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a null features value stay null, while list() runs Feature on each
          // array element in order.
          0 -> _features = Feature.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LocationFeaturesQuery.Location(
        features = _features
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationFeaturesQuery.Location
    ) {
      writer.name("features")
      Feature.obj().list().nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }

  /**
   * A feature
   */
  object Feature : Adapter<LocationFeaturesQuery.Feature> {
    val RESPONSE_NAMES: List<String> = listOf("locationId", "featureName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationFeaturesQuery.Feature {
      var _locationId: String? = null
      var _featureName: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _locationId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _featureName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required: if either name never appeared, its variable stays null and !!
      // throws a NullPointerException rather than building a partial Feature.
      return LocationFeaturesQuery.Feature(
        locationId = _locationId!!,
        featureName = _featureName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationFeaturesQuery.Feature
    ) {
      writer.name("locationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
      writer.name("featureName")
      StringAdapter.toJson(writer, customScalarAdapters, value.featureName)
    }
  }
}
