/*
 * Describes, as Apollo compiled selections, the response shape of a paged productVariants query.
 * The field takes five variables and returns edges, each holding a cursor and a variant, plus a
 * hasNextPage flag. Static lists are declared innermost first: fields initialize in textual order
 * and each outer list embeds the ones above it.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.OfflineVariantAttributesSelections;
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

public final class PaginatedVariantsQuerySelections {
  @NotNull
  public static final PaginatedVariantsQuerySelections INSTANCE = new PaginatedVariantsQuerySelections();

  /**
   * Selects __typename next to a fragment with a ProductVariant type condition, so the node's
   * concrete type can be matched before the fragment's fields apply. Those fields come from
   * OfflineVariantAttributesSelections when this class initializes.
   */
  @NotNull
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledSelection[] {
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("ProductVariant", CollectionsKt.listOf("ProductVariant")).selections(OfflineVariantAttributesSelections.INSTANCE.get__root()).build()
  });

  /**
   * The node field carries the alias variant, so each edge in a response holds its data under the
   * key variant rather than node, next to cursor.
   */
  @NotNull
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("node", new CompiledNotNullType(ProductVariant.Companion.getType())).alias("variant").selections(__node).build()
  });

  @NotNull
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * Edges is typed [ProductVariantEdge!]!: neither the list nor any element may be null, though an
   * empty list still fits.
   */
  @NotNull
  private static final List<CompiledSelection> __productVariants = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantEdge.Companion.getType())))).selections(__edges).build(),
      new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(__pageInfo).build()
  });

  /**
   * The after argument binds the variable afterCursor, not one named after, so callers must supply
   * that name. The other four arguments bind variables named like the argument.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("productVariants", new CompiledNotNullType(ProductVariantConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {
      new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(),
      new CompiledArgument.Builder("first", new CompiledVariable("first")).build(),
      new CompiledArgument.Builder("query", new CompiledVariable("query")).build(),
      new CompiledArgument.Builder("reverse", new CompiledVariable("reverse")).build(),
      new CompiledArgument.Builder("sortKey", new CompiledVariable("sortKey")).build()
  })).selections(__productVariants).build());

  private PaginatedVariantsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
