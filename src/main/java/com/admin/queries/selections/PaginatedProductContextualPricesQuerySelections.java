/*
 * Describes the response shape of a paged product query nested under retailPrivateData and
 * publication, as a tree of Apollo compiled selections. The static initializer builds it from the
 * bottom up: node, edges, pageInfo, products, publication, then the root. Each list holds the
 * children of the field it is named after, so __publication holds the products field and
 * __retailPrivateData holds the publication field. Each product's own fields come from the root
 * selections of ProductContextualPriceSelections, read while this class is initialized. A product
 * is reached at retailPrivateData.publication.products.edges[i].product.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.ProductContextualPriceSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.Product;
import com.admin.type.ProductConnection;
import com.admin.type.ProductEdge;
import com.admin.type.Publication;
import com.admin.type.RetailPrivateData;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledField.Builder;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static state. INSTANCE and the private constructor make it a singleton that serves
 * get__root.
 */
public final class PaginatedProductContextualPricesQuerySelections {
   @NotNull
   public static final PaginatedProductContextualPricesQuerySelections INSTANCE = new PaginatedProductContextualPricesQuerySelections();
   @NotNull
   private static final List<CompiledSelection> __node;
   @NotNull
   private static final List<CompiledSelection> __edges;
   @NotNull
   private static final List<CompiledSelection> __pageInfo;
   @NotNull
   private static final List<CompiledSelection> __products;
   /**
    * Holds the products field with its six arguments, because that field is the child of
    * publication.
    */
   @NotNull
   private static final List<CompiledSelection> __publication;
   @NotNull
   private static final List<CompiledSelection> __retailPrivateData;
   @NotNull
   private static final List<CompiledSelection> __root;

   private PaginatedProductContextualPricesQuerySelections() {
   }

   /**
    * Returns the shared root list. It holds one retailPrivateData field, with the whole tree below
    * it.
    */
   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }

   static {
      // __typename is asked for next to an inline fragment whose type condition and possible types
      // are both Product. The fragment's selections are the root list of
      // ProductContextualPriceSelections, so a change to that fragment changes what each product
      // returns here.
      List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledSelection[]{(new Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new CompiledFragment.Builder("Product", CollectionsKt.listOf("Product"))).selections(ProductContextualPriceSelections.INSTANCE.get__root()).build()});
      __node = selections;
      // The alias makes each edge's node arrive under the key product. cursor is kept on every
      // edge.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new Builder("node", new CompiledNotNullType(Product.Companion.getType()))).alias("product").selections(__node).build()});
      __edges = selections;
      selections = CollectionsKt.listOf((new Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build());
      __pageInfo = selections;
      // edges is a non-null list of non-null ProductEdge values. pageInfo asks only for
      // hasNextPage.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductEdge.Companion.getType()))))).selections(__edges).build(), (new Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType()))).selections(__pageInfo).build()});
      __products = selections;
      // All six arguments come from variables. after is bound to afterCursor, and the rest use
      // variables of their own names. Unlike a fixed sort, reverse and sortKey let each request
      // choose the order.
      selections = CollectionsKt.listOf((new Builder("products", new CompiledNotNullType(ProductConnection.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("after", new CompiledVariable("afterCursor"))).build(), (new CompiledArgument.Builder("first", new CompiledVariable("first"))).build(), (new CompiledArgument.Builder("locationId", new CompiledVariable("locationId"))).build(), (new CompiledArgument.Builder("query", new CompiledVariable("query"))).build(), (new CompiledArgument.Builder("reverse", new CompiledVariable("reverse"))).build(), (new CompiledArgument.Builder("sortKey", new CompiledVariable("sortKey"))).build()})).selections(__products).build());
      __publication = selections;
      // publication takes no arguments here. It is only the path from retailPrivateData down to
      // products.
      selections = CollectionsKt.listOf((new Builder("publication", new CompiledNotNullType(Publication.Companion.getType()))).selections(__publication).build());
      __retailPrivateData = selections;
      // The root holds this single non-null field, so the whole response hangs below
      // retailPrivateData.
      selections = CollectionsKt.listOf((new Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType()))).selections(__retailPrivateData).build());
      __root = selections;
   }
}
