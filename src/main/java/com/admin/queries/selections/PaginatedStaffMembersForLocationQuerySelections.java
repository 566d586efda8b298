/*
 * Describes the paginated query for the staff members of one retail location. retailLocationV2 is
 * chosen by the locationId variable and holds a staffMembers connection, whose edges carry
 * RetailStaffMember nodes that wrap the actual StaffMember. That extra wrapper adds a level
 * compared with the shop-wide staff query, so the lists go five deep before reaching the shared
 * StaffMemberInformationSelections fragment. The lists are declared from the innermost outward,
 * because each initializer reads the list above it and Java evaluates static fields in textual
 * order. get__root returns the finished root list.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.StaffMemberInformationSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.RetailLocation;
import com.admin.type.RetailStaffMember;
import com.admin.type.RetailStaffMemberConnection;
import com.admin.type.RetailStaffMemberEdge;
import com.admin.type.StaffMember;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PaginatedStaffMembersForLocationQuerySelections {
  @NotNull
  public static final PaginatedStaffMembersForLocationQuerySelections INSTANCE = new PaginatedStaffMembersForLocationQuerySelections();

  /**
   * This is the innermost level: __typename sits beside a fragment with the single type condition
   * "StaffMember", and that fragment pulls in the fields from StaffMemberInformationSelections.
   */
  @NotNull
  private static final List<CompiledSelection> staffMember = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("StaffMember", CollectionsKt.listOf("StaffMember")).selections(StaffMemberInformationSelections.INSTANCE.get__root()).build()});

  /**
   * No fields of the RetailStaffMember node itself are selected here. It serves only to reach its
   * non-null staffMember.
   */
  @NotNull
  private static final List<CompiledSelection> node = CollectionsKt.listOf(new CompiledField.Builder("staffMember", new CompiledNotNullType(StaffMember.Companion.getType())).selections(staffMember).build());

  /**
   * Unlike the other paginated queries, this node carries no alias, so its response key stays
   * "node". The nested staffMember then holds the member's data.
   */
  @NotNull
  private static final List<CompiledSelection> edges = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("node", new CompiledNotNullType(RetailStaffMember.Companion.getType())).selections(node).build()});

  /**
   * Only hasNextPage is selected, so the cursor for the next page comes from an edge's cursor.
   */
  @NotNull
  private static final List<CompiledSelection> pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * The edge type here is RetailStaffMemberEdge, not StaffMemberEdge, which matches the wrapper
   * nodes selected above.
   */
  @NotNull
  private static final List<CompiledSelection> staffMembers = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailStaffMemberEdge.Companion.getType())))).selections(edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(pageInfo).build()});

  /**
   * The after argument reads the variable afterCursor, while first, query and reverse read
   * variables of the same names. No sort key argument is passed.
   */
  @NotNull
  private static final List<CompiledSelection> retailLocationV2 = CollectionsKt.listOf(new CompiledField.Builder("staffMembers", new CompiledNotNullType(RetailStaffMemberConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("first")).build(), new CompiledArgument.Builder("query", new CompiledVariable("query")).build(), new CompiledArgument.Builder("reverse", new CompiledVariable("reverse")).build()})).selections(staffMembers).build());

  /**
   * The location field's type is not wrapped in CompiledNotNullType, so the response may hold null
   * here. In that case no staffMembers data exists beneath it, and callers have to handle that
   * before reading edges.
   */
  @NotNull
  private static final List<CompiledSelection> root = CollectionsKt.listOf(new CompiledField.Builder("retailLocationV2", RetailLocation.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("locationId")).build())).selections(retailLocationV2).build());

  private PaginatedStaffMembersForLocationQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return root;
  }
}
