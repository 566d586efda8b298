/*
 * Fetches one page of a shop's staff members, with each member's profile and retail data for one
 * location, as a GraphQL query. The query object holds the variables. serializeVariables writes
 * them through the variables adapter, and adapter() parses the reply into the nested chain Data,
 * Shop, StaffMembers, Edge, StaffMember. To page forward, pass an edge's cursor back as
 * afterCursor while PageInfo.hasNextPage is true.
 */
package com.admin.queries

import com.admin.fragment.StaffMemberInformation
import com.admin.queries.adapter.PaginatedStaffMemberQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedStaffMemberQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedStaffMemberQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * locationId is not a staffMembers argument: the document passes it only to retailData(location:)
 * inside the StaffMemberInformation fragment. first sets the page size.
 */
data class PaginatedStaffMemberQuery(
  val locationId: String,
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val reverse: Optional<Boolean?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
) : Query<PaginatedStaffMemberQuery.Data> {

  data class Data(
    val shop: Shop,
  ) : Query.Data

  data class Shop(
    val staffMembers: StaffMembers,
  )

  data class StaffMembers(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
  )

  data class Edge(
    val cursor: String,
    val staffMember: StaffMember,
  )

  /**
   * The node is aliased as staffMember, and its fields arrive only through the fragment, so they
   * are read via fragments.staffMemberInformation.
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
    const val OPERATION_ID: String = "0d404f6bb1c31ea734c6066dfee80795cd4ec0502dfba85ce779e408bbf58d3d"

    const val OPERATION_NAME: String = "PaginatedStaffMember"

    /**
     * Both fragment definitions are included because StaffMemberInformation spreads
     * RetailRoleInformation. This text must stay in step with the selections and response adapter
     * used below.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PaginatedStaffMember(\$locationId: ID!, \$first: Int!, \$afterCursor: String, \$reverse: Boolean, \$query: String) { shop { staffMembers(first: \$first, after: \$afterCursor, reverse: \$reverse, query: \$query) { edges { cursor staffMember: node { __typename ...StaffMemberInformation } } pageInfo { hasNextPage } } } }  fragment RetailRoleInformation on RetailRole { id name default hidden retailRolePermissions { access retailPermissionTag } updatedAt }  fragment StaffMemberInformation on StaffMember { id name firstName lastName email phone pin isShopOwner active accountType updatedAt identityOwned retailData(location: \$locationId) { canInitializePos posAccess retailRole { __typename ...RetailRoleInformation } } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PaginatedStaffMemberQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PaginatedStaffMemberQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree is rooted at a field named "data" of type QueryRoot.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
    .selections(PaginatedStaffMemberQuerySelections.INSTANCE.__root)
    .build()
}
