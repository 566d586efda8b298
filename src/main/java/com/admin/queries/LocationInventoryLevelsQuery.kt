/*
 * Defines a GraphQL query that reads one location's inventory levels a page at a time, along with
 * nested data classes that mirror the shape of the response. The variables adapter writes the
 * constructor arguments as JSON variables. The response adapter parses the reply into Data, and
 * rootField describes the selection tree under QueryRoot. To read the next page, pass an Edge's
 * cursor back as after while pageInfo.hasNextPage is true.
 */
package com.admin.queries

import com.admin.queries.adapter.LocationInventoryLevelsQuery_ResponseAdapter
import com.admin.queries.adapter.LocationInventoryLevelsQuery_VariablesAdapter
import com.admin.queries.selections.LocationInventoryLevelsQuerySelections
import com.admin.type.ProductStatus
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

/**
 * Because after and query default to Optional.Absent, they are left out of the variables entirely;
 * Optional.Present(null) would send an explicit null instead.
 */
data class LocationInventoryLevelsQuery(
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val locationId: String,
  val quantityNames: List<String>,
) : Query<LocationInventoryLevelsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Serialization is handed to the generated variables adapter, which reads this instance's
    // fields.
    LocationInventoryLevelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-level Data adapter so that it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = LocationInventoryLevelsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type).selections(
      selections = LocationInventoryLevelsQuerySelections.INSTANCE.__root).build()

  /**
   * location is nullable, so callers must handle a reply with no location for the given id.
   */
  data class Data(
    val location: Location?,
  ) : Query.Data

  data class Location(
    val id: String,
    val inventoryLevels: InventoryLevels,
  )

  /**
   * Elements of edges are nullable, so each one needs a null check.
   */
  data class InventoryLevels(
    val edges: List<Edge?>,
    val pageInfo: PageInfo,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  /**
   * inventoryLevel holds the edge's node field, renamed by an alias in the query document.
   */
  data class Edge(
    val cursor: String,
    val inventoryLevel: InventoryLevel,
  )

  /**
   * quantities only contains entries for the names passed in quantityNames.
   */
  data class InventoryLevel(
    val id: String,
    val updatedAt: Instant,
    @Deprecated(message = "Use the `quantities` field instead and specify incoming for names. Example: `quantities(names:[\"incoming\"]){name quantity}`.\n")
    val incoming: Int,
    @Deprecated(message = "Use the `quantities` field instead and specify available for names. Example: `quantities(names:[\"available\"]){name quantity}`.\n")
    val available: Int,
    val quantities: List<Quantity?>,
    val item: Item,
  )

  data class Quantity(
    val name: String,
    val quantity: Int,
  )

  data class Item(
    val id: String,
    val tracked: Boolean,
    val variant: Variant,
  )

  data class Variant(
    val id: String,
    val updatedAt: Instant,
    val inventoryQuantity: Int?,
    val product: Product,
  )

  /**
   * totalAvailableInventory and hasInStockVariants are both requested with the same locationId
   * variable as the location lookup.
   */
  data class Product(
    val id: String,
    val status: ProductStatus,
    val totalAvailableInventory: Int?,
    val hasInStockVariants: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "327f3e9ca3c2ea0f2cd496e533c30b8a71fcc90f363b93f350115232d848a9d2"

    /**
     * ${'$'} produces a literal dollar sign, so the GraphQL variable markers survive Kotlin string
     * templating.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query LocationInventoryLevels(${'$'}first: Int!, ${'$'}after: String, ${'$'}query: String, ${'$'}locationId: ID!, ${'$'}quantityNames: [String!]!) { location(id: ${'$'}locationId) { id inventoryLevels(first: ${'$'}first, after: ${'$'}after, query: ${'$'}query) { edges { cursor inventoryLevel: node { id updatedAt incoming available quantities(names: ${'$'}quantityNames) { name quantity } item { id tracked variant { id updatedAt inventoryQuantity product { id status totalAvailableInventory(locationId: ${'$'}locationId) hasInStockVariants(locationId: ${'$'}locationId) } } } } } pageInfo { hasNextPage } } } }"

    const val OPERATION_NAME: String = "LocationInventoryLevels"
  }
}
