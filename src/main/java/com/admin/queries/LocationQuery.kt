/*
 * Describes a GraphQL query that fetches a location by its ID and returns the location's id, its
 * active flag and one metafield. serializeVariables writes the constructor's id as the $id
 * variable. The adapter decodes the reply into nested Data, Location and Metafield objects, and
 * rootField ties that shape to the selection set rooted at the query type.
 */
package com.admin.queries

import com.admin.queries.adapter.LocationQuery_ResponseAdapter
import com.admin.queries.adapter.LocationQuery_VariablesAdapter
import com.admin.queries.selections.LocationQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LocationQuery(
  val id: String,
) : Query<LocationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = LocationQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    LocationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type,
  )
      .selections(LocationQuerySelections.INSTANCE.__root)
      .build()

  data class Data(
    val location: Location?,
  ) : Query.Data

  /**
   * isActive is a non-null Boolean, but metafield is nullable, so it can be null even when the
   * location itself is present.
   */
  data class Location(
    val id: String,
    val isActive: Boolean,
    val metafield: Metafield?,
  )

  data class Metafield(
    val id: String,
    val key: String,
    val value: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "f42434f7a121c1d4af572f58aeb393edd3891cbe480802db158e55bcb6f278ac"

    const val OPERATION_NAME: String = "Location"

    /**
     * Only id varies per request. The metafield key and namespace are fixed literals in this text,
     * so reading a different metafield needs a different query.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Location(${'$'}id: ID!) { location(id: ${'$'}id) { id isActive metafield(key: \"location_locale\", namespace: \"com.shopify.pos\") { id key value } } }"
  }
}
