/*
 * Describes, as a static tree of Apollo compiled selections, what the paginated retail roles query
 * asks for. At the top is the retailRoles connection with its five arguments, below it edges and
 * pageInfo, and below the edges each role node. Each list is built from the one declared just
 * above it, so the leaf lists come first and root comes last. Java runs these static initializers
 * top to bottom, so moving a list above one it uses would break that chain. The finished tree
 * leaves the class only through get__root.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.RetailRoleInformationSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.RetailRole;
import com.admin.type.RetailRoleConnection;
import com.admin.type.RetailRoleEdge;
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

public final class PaginatedRetailRolesQuerySelections {
  @NotNull
  public static final PaginatedRetailRolesQuerySelections INSTANCE = new PaginatedRetailRolesQuerySelections();

  /**
   * Selecting __typename beside the fragment lets the runtime see each node's concrete type. The
   * fragment's fields, taken from RetailRoleInformationSelections, apply only when that type is in
   * its condition list, which here holds just "RetailRole".
   */
  @NotNull
  private static final List<CompiledSelection> node = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailRole", CollectionsKt.listOf("RetailRole")).selections(RetailRoleInformationSelections.INSTANCE.get__root()).build()});

  /**
   * The alias makes each edge's node appear under the key "retailRole" in the response instead of
   * "node". Both cursor and node are non-null on every edge.
   */
  @NotNull
  private static final List<CompiledSelection> edges = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("node", new CompiledNotNullType(RetailRole.Companion.getType())).alias("retailRole").selections(node).build()});

  /**
   * Only hasNextPage is requested, so the cursor for the following page has to come from an edge's
   * cursor field.
   */
  @NotNull
  private static final List<CompiledSelection> pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * edges is a non-null list whose entries are also non-null, so an empty page arrives as an empty
   * list rather than as null.
   */
  @NotNull
  private static final List<CompiledSelection> retailRoles = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailRoleEdge.Companion.getType())))).selections(edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(pageInfo).build()});

  /**
   * Each argument is bound by name to an operation variable, and the names need not match: the
   * server's after argument reads the variable afterCursor. first, query, reverse and sortKey read
   * variables of the same names.
   */
  @NotNull
  private static final List<CompiledSelection> root = CollectionsKt.listOf(new CompiledField.Builder("retailRoles", new CompiledNotNullType(RetailRoleConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("first")).build(), new CompiledArgument.Builder("query", new CompiledVariable("query")).build(), new CompiledArgument.Builder("reverse", new CompiledVariable("reverse")).build(), new CompiledArgument.Builder("sortKey", new CompiledVariable("sortKey")).build()})).selections(retailRoles).build());

  private PaginatedRetailRolesQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return root;
  }
}
