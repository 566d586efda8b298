/*
 * Describes the response shape of a paged query for product variants, read through
 * publishedProductVariants under retailPrivateData. Each edge carries a cursor and a node whose
 * fields come from the OfflineVariantAttributesSelections fragment, and pageInfo reports
 * hasNextPage. Static lists are declared innermost first, so each exists before the list that
 * embeds it.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.OfflineVariantAttributesSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.ProductVariant;
import com.admin.type.ProductVariantConnection;
import com.admin.type.ProductVariantEdge;
import com.admin.type.RetailPrivateData;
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

public final class ProductVariantPublishedEventsQuerySelections {
  @NotNull
  public static final ProductVariantPublishedEventsQuerySelections INSTANCE = new ProductVariantPublishedEventsQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * __typename is selected with the fragment so the node can be matched to the ProductVariant type
   * condition. The fragment's selection list is fetched from its own singleton while this class
   * initializes.
   */
  @NotNull
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledSelection[] {
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("ProductVariant", CollectionsKt.listOf("ProductVariant")).selections(OfflineVariantAttributesSelections.INSTANCE.get__root()).build()
  });

  /**
   * Unlike the paginated variants query, node has no alias here, so each edge keeps its data under
   * the key node.
   */
  @NotNull
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("node", new CompiledNotNullType(ProductVariant.Companion.getType())).selections(__node).build()
  });

  /**
   * Both pageInfo and edges are non-null. Edges is [ProductVariantEdge!]!, so a page with no
   * entries must be an empty list rather than null.
   */
  @NotNull
  private static final List<CompiledSelection> __publishedProductVariants = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(__pageInfo).build(),
      new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantEdge.Companion.getType())))).selections(__edges).build()
  });

  /**
   * The after argument binds a variable also named after, where the paginated variants query uses
   * afterCursor. first and minimumPublishedAt likewise bind variables of their own names.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("publishedProductVariants", new CompiledNotNullType(ProductVariantConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {
      new CompiledArgument.Builder("after", new CompiledVariable("after")).build(),
      new CompiledArgument.Builder("first", new CompiledVariable("first")).build(),
      new CompiledArgument.Builder("minimumPublishedAt", new CompiledVariable("minimumPublishedAt")).build()
  })).selections(__publishedProductVariants).build());

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private ProductVariantPublishedEventsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
