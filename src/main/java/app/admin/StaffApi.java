/*
 * Declares paged suspend reads of staff members, retail roles and deletion records. Each takes a
 * page size and a cursor and returns one PageResult in a Result.
 */
package app.admin;

import com.admin.queries.PaginatedDeletedStaffMembersForLocationQuery;
import com.admin.queries.PaginatedDeletionEventsQuery;
import com.admin.queries.PaginatedRetailRolesQuery;
import com.admin.queries.PaginatedStaffMemberQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StaffApi {
   /**
    * Unlike the other staff reads, locationId comes first and since comes before the page size,
    * and since is required.
    */
   Object fetchDeletedStaffMembers(
      long locationId,
      @NotNull Instant since,
      int pageSize,
      @Nullable String cursor,
      @NotNull Continuation<? super Result<PageResult<PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember>>> continuation
   );

   /**
    * Has the same signature as fetchStaffMembersPage; since may be null here.
    */
   Object fetchStaffMembers(
      long locationId,
      int pageSize,
      @Nullable String cursor,
      @Nullable Instant since,
      @NotNull Continuation<? super Result<PageResult<PaginatedStaffMemberQuery.StaffMember>>> continuation
   );

   /**
    * Takes no location id, so roles are not filtered by location.
    */
   Object fetchRetailRoles(
      int pageSize,
      @Nullable String cursor,
      @Nullable Instant since,
      @NotNull Continuation<? super Result<PageResult<PaginatedRetailRolesQuery.RetailRole>>> continuation
   );

   Object fetchStaffMembersPage(
      long locationId,
      int pageSize,
      @Nullable String cursor,
      @Nullable Instant since,
      @NotNull Continuation<? super Result<PageResult<PaginatedStaffMemberQuery.StaffMember>>> continuation
   );

   /**
    * Has the same signature as fetchStaffDeletionEventsPage, and both return
    * PaginatedDeletionEventsQuery nodes.
    */
   Object fetchStaffDeletionEvents(
      int pageSize, @Nullable String cursor, @NotNull Instant since, @NotNull Continuation<? super Result<PageResult<PaginatedDeletionEventsQuery.Node>>> continuation
   );

   Object fetchStaffDeletionEventsPage(
      int pageSize, @Nullable String cursor, @NotNull Instant since, @NotNull Continuation<? super Result<PageResult<PaginatedDeletionEventsQuery.Node>>> continuation
   );
}
