/*
 * Fetches cursor-paged lists of retail roles, staff members, deleted staff and deletion events
 * through the Apollo client, and each fetch returns a Result of PageResult. Each query follows the
 * same path: nullable paging arguments are wrapped with Optional.presentIfNotNull, the query is
 * run and awaited, and the response goes to PageMapper.toPage with lambdas that locate the edge
 * list, the item, the cursor and the hasNextPage flag. The only state is the client, so the paging
 * position lives entirely in the cursor argument each call receives.
 */
package app.admin

import com.admin.queries.PaginatedDeletedStaffMembersForLocationQuery
import com.admin.queries.PaginatedDeletionEventsQuery
import com.admin.queries.PaginatedRetailRolesQuery
import com.admin.queries.PaginatedStaffMemberQuery
import com.admin.queries.PaginatedStaffMembersForLocationQuery
import com.admin.type.DeletionEventSubjectType
import com.admin.type.RetailRoleSortKeys
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.datetime.Instant

/**
 * Implements StaffApi on top of one ApolloClient, and every fetch goes through that client.
 */
class StaffPagingRepository(
    private val apolloClient: ApolloClient
) : StaffApi {

    /**
     * Requests retail roles sorted by UPDATED_AT with reverse false. A null cursor becomes an
     * absent Optional, so the argument is left out of the query instead of being sent as null. A
     * null result from buildTimestampFilter is left out the same way. For example, a call with
     * cursor null and first 50 asks for the first 50 roles. Exceptions thrown inside the mapper
     * lambdas are not caught by Result.map and reach the caller.
     */
    override suspend fun fetchRetailRoles(
        first: Int,
        cursor: String?,
        updatedAt: Instant?
    ): Result<PageResult<PaginatedRetailRolesQuery.RetailRole>> {
        return apolloClient
            .query(
                PaginatedRetailRolesQuery(
                    first = first,
                    afterCursor = Optional.presentIfNotNull(cursor),
                    sortKey = Optional.presentIfNotNull(RetailRoleSortKeys.UPDATED_AT),
                    reverse = Optional.presentIfNotNull(false),
                    query = Optional.presentIfNotNull(
                        buildTimestampFilter(updatedAt = updatedAt)
                    ),
                )
            )
            .await()
            .map { data ->
                PageMapper.toPage(
                    data,
                    getConnection = { it.retailRoles.edges },
                    getItem = { it.retailRole },
                    getCursor = { it.cursor },
                    getHasNextPage = { it.retailRoles.pageInfo.hasNextPage }
                )
            }
    }

    /**
     * Reads staff through shop.staffMembers, using the location's global id built by IdConverter
     * from OwnerType.LOCATION and locationId. No sort key is sent, only reverse false, so the
     * order is left to the server's default for this connection.
     */
    override suspend fun fetchStaffMembersPage(
        locationId: Long,
        first: Int,
        after: String?,
        updatedAt: Instant?
    ): Result<PageResult<PaginatedStaffMemberQuery.StaffMember>> {
        return apolloClient
            .query(
                PaginatedStaffMemberQuery(
                    locationId = IdConverter.toGlobalId(OwnerType.LOCATION, locationId),
                    first = first,
                    afterCursor = Optional.presentIfNotNull(after),
                    reverse = Optional.presentIfNotNull(false),
                    query = Optional.presentIfNotNull(
                        buildTimestampFilter(updatedAt = updatedAt)
                    ),
                )
            )
            .await()
            .map { data ->
                PageMapper.toPage(
                    data,
                    getConnection = { it.shop.staffMembers.edges },
                    getItem = { it.staffMember },
                    getCursor = { it.cursor },
                    getHasNextPage = { it.shop.staffMembers.pageInfo.hasNextPage }
                )
            }
    }

    /**
     * Takes the same arguments and returns the same type as fetchStaffMembersPage. Here each edge
     * wraps the staff member in a node, so getItem reads it.node.staffMember.
     */
    override suspend fun fetchStaffMembers(
        locationId: Long,
        first: Int,
        after: String?,
        updatedAt: Instant?
    ): Result<PageResult<PaginatedStaffMemberQuery.StaffMember>> {
        // Unlike fetchStaffMembersPage, this reads staff through retailLocationV2, which is
        // nullable in the response. The !! in the mappers throws if the location is missing, and
        // mapCatching turns that throw into a failed Result.
        return apolloClient
            .query(
                PaginatedStaffMembersForLocationQuery(
                    locationId = IdConverter.toGlobalId(OwnerType.LOCATION, locationId),
                    first = first,
                    afterCursor = Optional.presentIfNotNull(after),
                    reverse = Optional.presentIfNotNull(false),
                    query = Optional.presentIfNotNull(
                        buildTimestampFilter(updatedAt = updatedAt)
                    ),
                )
            )
            .await()
            .mapCatching { data ->
                PageMapper.toPage(
                    data,
                    getConnection = { it.retailLocationV2!!.staffMembers.edges },
                    getItem = { it.node.staffMember },
                    getCursor = { it.cursor },
                    getHasNextPage = { it.retailLocationV2!!.staffMembers.pageInfo.hasNextPage }
                )
            }
            // Location staff members are exposed with the same type as the shop-wide query.
            .map {
                // Each location item is rebuilt as a shop-query StaffMember with the same
                // __typename and staffMemberInformation fragment. The cursor and hasNextPage are
                // copied unchanged, and an empty page stays empty.
                PageResult(
                    it.items.map { staffMember ->
                        PaginatedStaffMemberQuery.StaffMember(
                            __typename = staffMember.__typename,
                            fragments = PaginatedStaffMemberQuery.StaffMember.Fragments(
                                staffMember.fragments.staffMemberInformation
                            )
                        )
                    },
                    it.cursor,
                    it.hasNextPage,
                )
            }
    }

    /**
     * updatedAt is required here and goes straight into the query instead of through
     * buildTimestampFilter. Null edges are dropped before mapping, so a page can hold fewer items
     * than the server returned edges, while hasNextPage still comes from the connection's
     * pageInfo.
     */
    override suspend fun fetchDeletedStaffMembers(
        locationId: Long,
        updatedAt: Instant,
        first: Int,
        after: String?,
    ): Result<PageResult<PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember>> {
        return apolloClient
            .query(
                PaginatedDeletedStaffMembersForLocationQuery(
                    first = first,
                    afterCursor = Optional.presentIfNotNull(after),
                    locationId = IdConverter.toGlobalId(OwnerType.LOCATION, locationId),
                    updatedAt = updatedAt,
                )
            )
            .await()
            .map { data ->
                PageMapper.toPage(
                    data,
                    getConnection = { it.retailDeletedStaffForLocation.edges.filterNotNull() },
                    getItem = { it.deletedStaffMember },
                    getCursor = { it.cursor },
                    getHasNextPage = { it.retailDeletedStaffForLocation.pageInfo.hasNextPage }
                )
            }
    }

    /**
     * Pages deletion events whose subject type is RETAIL_ROLE by delegating to
     * fetchDeletionEventsByType.
     */
    override suspend fun fetchStaffDeletionEvents(
        first: Int,
        cursor: String?,
        updatedAt: Instant
    ): Result<PageResult<PaginatedDeletionEventsQuery.Node>> {
        return fetchDeletionEventsByType(first, cursor, updatedAt, DeletionEventSubjectType.RETAIL_ROLE)
    }

    /**
     * Pages deletion events whose subject type is USER through the same helper; the two methods
     * differ only in that subject type.
     */
    override suspend fun fetchStaffDeletionEventsPage(
        first: Int,
        cursor: String?,
        updatedAt: Instant
    ): Result<PageResult<PaginatedDeletionEventsQuery.Node>> {
        return fetchDeletionEventsByType(first, cursor, updatedAt, DeletionEventSubjectType.USER)
    }

    /**
     * Builds one deletion-events query filtered by updatedAt through buildTimestampFilter and by a
     * one-element subjectTypes list, so a single call never mixes subject types. Items are the
     * edge nodes, and the paging fields come from deletionEvents.
     */
    private suspend fun fetchDeletionEventsByType(
        first: Int,
        cursor: String?,
        updatedAt: Instant,
        type: DeletionEventSubjectType,
    ): Result<PageResult<PaginatedDeletionEventsQuery.Node>> {
        return apolloClient
            .query(
                PaginatedDeletionEventsQuery(
                    first = first,
                    afterCursor = Optional.presentIfNotNull(cursor),
                    query = Optional.presentIfNotNull(
                        buildTimestampFilter(updatedAt = updatedAt)
                    ),
                    subjectTypes = Optional.presentIfNotNull(listOf(type)),
                )
            )
            .await()
            .map { data ->
                PageMapper.toPage(
                    data,
                    getConnection = { it.deletionEvents.edges },
                    getItem = { it.node },
                    getCursor = { it.cursor },
                    getHasNextPage = { it.deletionEvents.pageInfo.hasNextPage }
                )
            }
    }
}
