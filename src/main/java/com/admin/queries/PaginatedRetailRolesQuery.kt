/*
 * Defines a GraphQL query that fetches one page of retail roles, using cursor-based pagination.
 * The constructor arguments are the query variables: serializeVariables writes them to JSON,
 * adapter() parses the response into the nested Data classes, and rootField() exposes the same
 * selection tree. To page forward, pass the last edge's cursor as afterCursor while
 * pageInfo.hasNextPage is true.
 */
package com.admin.queries

import com.admin.fragment.RetailRoleInformation
import com.admin.queries.adapter.PaginatedRetailRolesQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedRetailRolesQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedRetailRolesQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.RetailRoleSortKeys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only first is required; the other variables default to Optional.Absent, which Apollo keeps
 * distinct from Optional.Present(null).
 */
data class PaginatedRetailRolesQuery(
        val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val sortKey: Optional<RetailRoleSortKeys?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent
) : Query<PaginatedRetailRolesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaginatedRetailRolesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PaginatedRetailRolesQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field of type QueryRoot from the generated selection set, so it matches
   * the fields that OPERATION_DOCUMENT selects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryRoot.type
      )
      .selections(PaginatedRetailRolesQuerySelections.INSTANCE.__root)
      .build()

  data class Data(
    val retailRoles: RetailRoles
  ) : Query.Data

  data class RetailRoles(
    val edges: List<Edge>,
    val pageInfo: PageInfo
  )

  /**
   * The cursor of the last edge on a page is the value to send as afterCursor for the next page.
   */
  data class Edge(
    val cursor: String,
    val retailRole: RetailRole
  )

  /**
   * The document aliases the connection's node as retailRole; all of its fields beyond __typename
   * come from the RetailRoleInformation fragment.
   */
  data class RetailRole(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val retailRoleInformation: RetailRoleInformation
    )
  }

  /**
   * Only hasNextPage is selected, so this query can page forward but not backward.
   */
  data class PageInfo(
    val hasNextPage: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "64acba2052ea949f0d6da0642c923f23c675afd42423415358c6223526fb81de"

    /**
     * The fragment definition is appended after the query because the query body spreads
     * ...RetailRoleInformation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query PaginatedRetailRoles(\$first: Int!, \$afterCursor: String, \$sortKey: RetailRoleSortKeys, \$reverse: Boolean, \$query: String) { retailRoles(first: \$first, after: \$afterCursor, sortKey: \$sortKey, reverse: \$reverse, query: \$query) { edges { cursor retailRole: node { __typename ...RetailRoleInformation } } pageInfo { hasNextPage } } }  fragment RetailRoleInformation on RetailRole { id name default hidden retailRolePermissions { access retailPermissionTag } updatedAt }"

    const val OPERATION_NAME: String = "PaginatedRetailRoles"
  }
}
