/*
 * Describes a GraphQL query that fetches one page of deleted staff members for a location, limited
 * by a last-known update time. The constructor values become the query variables:
 * serializeVariables writes them through the variables adapter. The request text comes from
 * document(), and id() returns OPERATION_ID. The response is parsed by adapter() into the nested
 * Data, RetailDeletedStaffForLocation, Edge and DeletedStaffMember classes. Each edge carries a
 * cursor and pageInfo reports hasNextPage, so a caller can pass a cursor back as afterCursor to
 * fetch the next page.
 */
package com.admin.queries

import com.admin.queries.adapter.PaginatedDeletedStaffMembersForLocationQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedDeletedStaffMembersForLocationQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedDeletedStaffMembersForLocationQuerySelections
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
 * first is the required page size. afterCursor defaults to Optional.Absent, which leaves the after
 * argument unset. updatedAt is sent as lastKnownUpdate, typed DateTime!.
 */
data class PaginatedDeletedStaffMembersForLocationQuery(
  public val first: Int,
  public val afterCursor: Optional<String?> = Optional.Absent,
  public val locationId: String,
  public val updatedAt: Instant,
) : Query<PaginatedDeletedStaffMembersForLocationQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * customScalarAdapters must be able to write Instant as the DateTime scalar.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    PaginatedDeletedStaffMembersForLocationQuery_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      PaginatedDeletedStaffMembersForLocationQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection set at a field named data of type QueryRoot.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = QueryRoot.type
  )
    .selections(PaginatedDeletedStaffMembersForLocationQuerySelections.INSTANCE.__root)
    .build()

  public data class Data(
    public val retailDeletedStaffForLocation: RetailDeletedStaffForLocation,
  ) : Query.Data

  public data class RetailDeletedStaffForLocation(
    public val edges: List<Edge?>,
    public val pageInfo: PageInfo,
  )

  public data class Edge(
    public val cursor: String,
    public val deletedStaffMember: DeletedStaffMember,
  )

  public data class DeletedStaffMember(
    public val id: String,
    public val updatedAt: Instant,
  )

  public data class PageInfo(
    public val hasNextPage: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "36bb0bf743d5dc56728b380439436eb0384bca52b06cf6456aef6486ee79fc5a"

    public val OPERATION_DOCUMENT: String
      get() = "query PaginatedDeletedStaffMembersForLocation(\$first: Int!, \$afterCursor: String, \$locationId: ID!, \$updatedAt: DateTime!) { retailDeletedStaffForLocation(first: \$first, after: \$afterCursor, locationId: \$locationId, lastKnownUpdate: \$updatedAt) { edges { cursor deletedStaffMember: node { id updatedAt } } pageInfo { hasNextPage } } }"

    public const val OPERATION_NAME: String = "PaginatedDeletedStaffMembersForLocation"
  }
}
