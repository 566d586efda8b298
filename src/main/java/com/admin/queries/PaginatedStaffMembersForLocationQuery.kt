/*
 * Builds an Apollo GraphQL query that fetches one page of a retail location's staff members.
 * Apollo calls serializeVariables to write the constructor values through the variables adapter,
 * then adapter() parses the response into the nested Data classes below. rootField supplies the
 * compiled selection tree rooted at QueryRoot. To page forward, pass the last edge's cursor as
 * afterCursor while pageInfo.hasNextPage is true.
 */
package com.admin.queries

import com.admin.fragment.StaffMemberInformation
import com.admin.queries.adapter.PaginatedStaffMembersForLocationQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedStaffMembersForLocationQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedStaffMembersForLocationQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class PaginatedStaffMembersForLocationQuery(
  val locationId: String,
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
) : Query<PaginatedStaffMembersForLocationQuery.Data> {
  /**
   * Apollo can send this fixed identifier instead of the full document text when persisted queries
   * are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaginatedStaffMembersForLocationQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  override fun adapter(): Adapter<Data> = PaginatedStaffMembersForLocationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(PaginatedStaffMembersForLocationQuerySelections.INSTANCE.__root).build()

  /**
   * retailLocationV2 is nullable, so callers must handle a response with no location.
   */
  data class Data(
    val retailLocationV2: RetailLocationV2?,
  ) : Query.Data

  data class RetailLocationV2(
    val staffMembers: StaffMembers,
  )

  data class StaffMembers(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
  )

  /**
   * Pass cursor back as afterCursor to request the edges that follow this one.
   */
  data class Edge(
    val cursor: String,
    val node: Node,
  )

  data class Node(
    val staffMember: StaffMember,
  )

  /**
   * Staff fields arrive only through the StaffMemberInformation fragment, and __typename is
   * selected alongside it so the fragment can be matched.
   */
  data class StaffMember(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val staffMemberInformation: StaffMemberInformation,
    )
  }

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "ad9a3328933f8df1188546c987c80ff884e77963e9932e5e9daa9eb7267a0975"

    /**
     * The text includes both fragment definitions because StaffMemberInformation spreads
     * RetailRoleInformation. retailData reuses $locationId, so role and access data describe the
     * queried location.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PaginatedStaffMembersForLocation(${'$'}locationId: ID!, ${'$'}first: Int!, ${'$'}afterCursor: String, ${'$'}reverse: Boolean, ${'$'}query: String) { retailLocationV2(id: ${'$'}locationId) { staffMembers(first: ${'$'}first, after: ${'$'}afterCursor, reverse: ${'$'}reverse, query: ${'$'}query) { edges { cursor node { staffMember { __typename ...StaffMemberInformation } } } pageInfo { hasNextPage } } } }  fragment RetailRoleInformation on RetailRole { id name default hidden retailRolePermissions { access retailPermissionTag } updatedAt }  fragment StaffMemberInformation on StaffMember { id name firstName lastName email phone pin isShopOwner active accountType updatedAt identityOwned retailData(location: ${'$'}locationId) { canInitializePos posAccess retailRole { __typename ...RetailRoleInformation } } }"

    const val OPERATION_NAME: String = "PaginatedStaffMembersForLocation"
  }
}
