/*
 * Describes the response shape of a paged query for product unpublish events under
 * retailPrivateData. Each edge carries a cursor and a node with productId and unpublishedAt, and
 * pageInfo reports hasNextPage. The unpublishedProducts field takes the variables after, first and
 * minimumUnpublishedAt. Static lists are declared innermost first because they initialize in
 * textual order and each outer list embeds the ones above it.
 */
package com.admin.queries.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.ProductUnpublishEvent;
import com.admin.type.ProductUnpublishEventConnection;
import com.admin.type.ProductUnpublishEventEdge;
import com.admin.type.RetailPrivateData;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ProductUnpublishedEventsQuerySelections {
  @NotNull
  public static final ProductUnpublishedEventsQuerySelections INSTANCE = new ProductUnpublishedEventsQuerySelections();

  /**
   * Only hasNextPage is selected and no end cursor is read, so the after value for a later page
   * can only come from an edge's cursor field.
   */
  @NotNull
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * Both node fields are non-null, so each returned event must carry a product id and a DateTime.
   */
  @NotNull
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("productId", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
      new CompiledField.Builder("unpublishedAt", new CompiledNotNullType(DateTime.Companion.getType())).build()
  });

  @NotNull
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("node", new CompiledNotNullType(ProductUnpublishEvent.Companion.getType())).selections(__node).build()
  });

  /**
   * pageInfo is listed before edges here, the reverse of the paginated variants query. Selection
   * order sets field order in the compiled tree, not which fields are requested.
   */
  @NotNull
  private static final List<CompiledSelection> __unpublishedProducts = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(__pageInfo).build(),
      new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductUnpublishEventEdge.Companion.getType())))).selections(__edges).build()
  });

  /**
   * Each argument binds the variable of the same name, so the operation must declare after, first
   * and minimumUnpublishedAt for these references to resolve.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("unpublishedProducts", new CompiledNotNullType(ProductUnpublishEventConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {
      new CompiledArgument.Builder("after", new CompiledVariable("after")).build(),
      new CompiledArgument.Builder("first", new CompiledVariable("first")).build(),
      new CompiledArgument.Builder("minimumUnpublishedAt", new CompiledVariable("minimumUnpublishedAt")).build()
  })).selections(__unpublishedProducts).build());

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private ProductUnpublishedEventsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
