/*
 * Describes the paginated query for product variant contextual prices. It selects the
 * productVariants connection with five variable-bound arguments including sortKey, then edges
 * holding a cursor and a variant node, and then pageInfo. The pricing fields are not listed here;
 * they arrive through the ProductVariant fragment, whose selections come from
 * VariantContextualPriceSelections. The lists run from the innermost node up to root because each
 * static initializer uses the list declared above it and Java evaluates them in order. get__root
 * hands out the finished root list.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.VariantContextualPriceSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.ProductVariant;
import com.admin.type.ProductVariantConnection;
import com.admin.type.ProductVariantEdge;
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

public final class PaginatedVariantContextualPricesQuerySelections {
  @NotNull
  public static final PaginatedVariantContextualPricesQuerySelections INSTANCE = new PaginatedVariantContextualPricesQuerySelections();

  /**
   * __typename is selected beside the fragment so that the fragment's one-entry type condition
   * "ProductVariant" can be checked against each node's concrete type.
   */
  @NotNull
  private static final List<CompiledSelection> node = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("ProductVariant", CollectionsKt.listOf("ProductVariant")).selections(VariantContextualPriceSelections.INSTANCE.get__root()).build()});

  /**
   * The alias puts each node under the response key "variant", and both it and cursor are
   * non-null.
   */
  @NotNull
  private static final List<CompiledSelection> edges = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("node", new CompiledNotNullType(ProductVariant.Companion.getType())).alias("variant").selections(node).build()});

  /**
   * Only hasNextPage is requested, so continuing means passing the last edge's cursor back in as
   * afterCursor.
   */
  @NotNull
  private static final List<CompiledSelection> pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * edges is a non-null list of non-null entries, so an empty result is an empty list, not null.
   */
  @NotNull
  private static final List<CompiledSelection> productVariants = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantEdge.Companion.getType())))).selections(edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(pageInfo).build()});

  /**
   * The after argument reads the variable afterCursor. first, query, reverse and sortKey read
   * variables of the same names, so all five values must be supplied by the operation's variables.
   */
  @NotNull
  private static final List<CompiledSelection> root = CollectionsKt.listOf(new CompiledField.Builder("productVariants", new CompiledNotNullType(ProductVariantConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("first")).build(), new CompiledArgument.Builder("query", new CompiledVariable("query")).build(), new CompiledArgument.Builder("reverse", new CompiledVariable("reverse")).build(), new CompiledArgument.Builder("sortKey", new CompiledVariable("sortKey")).build()})).selections(productVariants).build());

  private PaginatedVariantContextualPricesQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return root;
  }
}
