/*
 * Describes a GraphQL query that fetches the features of a location by its ID. serializeVariables
 * writes the constructor's id as the $id variable. The operation can be sent by name, document or
 * operation ID, and the adapter decodes the reply into nested Data, Location and Feature objects.
 * rootField links that shape to the selection set rooted at the query type.
 */
package com.admin.queries

import com.admin.queries.adapter.LocationFeaturesQuery_ResponseAdapter
import com.admin.queries.adapter.LocationFeaturesQuery_VariablesAdapter
import com.admin.queries.selections.LocationFeaturesQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LocationFeaturesQuery(
  val id: String,
) : Query<LocationFeaturesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = LocationFeaturesQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    LocationFeaturesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type,
  )
      .selections(LocationFeaturesQuerySelections.INSTANCE.__root)
      .build()

  /**
   * Both location and its features list are nullable, so callers must check each level before
   * reading any Feature entry.
   */
  data class Data(
    val location: Location?,
  ) : Query.Data

  data class Location(
    val features: List<Feature>?,
  )

  data class Feature(
    val locationId: String,
    val featureName: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "d6f92c9977b937a2066c7e00b2c4734be0ab7826f19f2c254d2073d2120134c4"

    const val OPERATION_NAME: String = "LocationFeatures"

    /**
     * A getter rebuilds this text on each access; ${'$'} puts a literal dollar sign into the
     * Kotlin string, which produces the GraphQL variable $id.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LocationFeatures(${'$'}id: ID!) { location(id: ${'$'}id) { features { locationId featureName } } }"
  }
}
