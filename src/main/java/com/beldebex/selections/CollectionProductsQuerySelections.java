/*
 * Lays out the selection tree for a paged query over the products of a collection, found by the
 * collectionId variable. It reads the collection's id. For each product edge it reads the cursor
 * and the product's legacyResourceId, and from pageInfo it reads hasNextPage. The products field
 * takes after from the cursor variable and first from the first variable. Lists are built leaf
 * first (node, edges, pageInfo, products, collection, then root), since each parent needs its
 * child list before it can be built.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.Collection;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.PageInfo;
import com.beldebex.type.Product;
import com.beldebex.type.ProductConnection;
import com.beldebex.type.ProductEdge;
import com.beldebex.type.UnsignedInt64;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CollectionProductsQuerySelections {
  @NotNull
  public static final CollectionProductsQuerySelections INSTANCE = new CollectionProductsQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __node;

  @NotNull
  private static final List<CompiledSelection> __edges;

  @NotNull
  private static final List<CompiledSelection> __pageInfo;

  @NotNull
  private static final List<CompiledSelection> __products;

  @NotNull
  private static final List<CompiledSelection> __collection;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> node;
    List<CompiledSelection> edges;
    List<CompiledSelection> pageInfo;
    List<CompiledSelection> products;
    List<CompiledSelection> collection;
    // Each product node contributes only its non-null legacyResourceId.
    node = CollectionsKt.listOf(new CompiledField.Builder("legacyResourceId", new CompiledNotNullType(UnsignedInt64.Companion.getType())).build());
    __node = node;
    // Every edge carries a non-null cursor string beside its node, a position value of the same
    // kind the products field accepts through the cursor variable.
    edges = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("node", new CompiledNotNullType(Product.Companion.getType())).selections(node).build()});
    __edges = edges;
    pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());
    __pageInfo = pageInfo;
    // edges is a non-null list of non-null ProductEdge; the pageInfo type is read from
    // PageInfo.INSTANCE rather than from a Companion as the other types here are.
    products = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductEdge.Companion.getType())))).selections(edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.INSTANCE.getType())).selections(pageInfo).build()});
    __products = products;
    // The arguments are attached to products, not to the root, so first and cursor shape the
    // product page while collectionId only picks the collection.
    collection = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("products", new CompiledNotNullType(ProductConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("after", new CompiledVariable("cursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("first")).build()})).selections(products).build()});
    __collection = collection;
    // The root list goes straight into __root without a local; the collection field is nullable,
    // so a null collection still matches this shape.
    __root = CollectionsKt.listOf(new CompiledField.Builder("collection", Collection.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("collectionId")).build())).selections(collection).build());
  }

  private CollectionProductsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
