/*
 * Describes the paginated staff member query as a tree of compiled selections. A non-null shop
 * field holds its staffMembers connection, which takes four variable-bound arguments. Under it sit
 * edges with cursors and staff member nodes, plus a pageInfo that carries only hasNextPage. The
 * lists are declared leaf first because each static initializer uses the list above it and Java
 * runs them in textual order, so root must stay last. get__root returns the finished root list.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.StaffMemberInformationSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.Shop;
import com.admin.type.StaffMember;
import com.admin.type.StaffMemberConnection;
import com.admin.type.StaffMemberEdge;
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

public final class PaginatedStaffMemberQuerySelections {
  @NotNull
  public static final PaginatedStaffMemberQuerySelections INSTANCE = new PaginatedStaffMemberQuerySelections();

  /**
   * The StaffMember fragment brings in the fields of StaffMemberInformationSelections. __typename
   * is selected beside it so the concrete type can be matched against the fragment's one-entry
   * condition list.
   */
  @NotNull
  private static final List<CompiledSelection> node = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("StaffMember", CollectionsKt.listOf("StaffMember")).selections(StaffMemberInformationSelections.INSTANCE.get__root()).build()});

  /**
   * The node field is returned under the alias "staffMember", so response handling must look for
   * that key rather than "node".
   */
  @NotNull
  private static final List<CompiledSelection> edges = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("node", new CompiledNotNullType(StaffMember.Companion.getType())).alias("staffMember").selections(node).build()});

  /**
   * With only hasNextPage selected, a caller continues paging by passing the last edge's cursor as
   * afterCursor.
   */
  @NotNull
  private static final List<CompiledSelection> pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * edges is non-null and so are its entries, so a page with no staff comes back as an empty list.
   */
  @NotNull
  private static final List<CompiledSelection> staffMembers = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StaffMemberEdge.Companion.getType())))).selections(edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(pageInfo).build()});

  /**
   * There is no sortKey argument here. after is fed from the variable afterCursor, while first,
   * query and reverse read variables of the same names.
   */
  @NotNull
  private static final List<CompiledSelection> shop = CollectionsKt.listOf(new CompiledField.Builder("staffMembers", new CompiledNotNullType(StaffMemberConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("first")).build(), new CompiledArgument.Builder("query", new CompiledVariable("query")).build(), new CompiledArgument.Builder("reverse", new CompiledVariable("reverse")).build()})).selections(staffMembers).build());

  /**
   * The connection is reached only through shop, so the response nests staffMembers one level
   * below the root.
   */
  @NotNull
  private static final List<CompiledSelection> root = CollectionsKt.listOf(new CompiledField.Builder("shop", new CompiledNotNullType(Shop.Companion.getType())).selections(shop).build());

  private PaginatedStaffMemberQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return root;
  }
}
