/*
 * Describes the response shape of a paged query for product translations, as a tree of Apollo
 * compiled selections. The static initializer builds the inner lists first: translation fields,
 * the one-variant lookup and option translations. It then builds the product node that uses them,
 * and last the paging layers under retailPrivateData. Each list holds the children of the field it
 * is named after, so __retailPrivateData holds the productTranslations field. A locale variable is
 * bound at three levels: the paged field, each product's translations and each option's
 * translations. A product is reached at retailPrivateData.productTranslations.edges[i].product.
 */
package com.admin.queries.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.Product;
import com.admin.type.ProductConnection;
import com.admin.type.ProductEdge;
import com.admin.type.ProductOption;
import com.admin.type.ProductVariant;
import com.admin.type.ProductVariantConnection;
import com.admin.type.ProductVariantEdge;
import com.admin.type.RetailPrivateData;
import com.admin.type.Translation;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledField.Builder;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static state. INSTANCE and the private constructor make it a singleton.
 */
public final class PaginatedProductTranslationsQuerySelections {
   @NotNull
   public static final PaginatedProductTranslationsQuerySelections INSTANCE = new PaginatedProductTranslationsQuerySelections();
   /**
    * Children of a product's translations field. __translations1 holds an identical list, used for
    * option translations.
    */
   @NotNull
   private static final List<CompiledSelection> __translations;
   @NotNull
   private static final List<CompiledSelection> __node;
   @NotNull
   private static final List<CompiledSelection> __edges;
   @NotNull
   private static final List<CompiledSelection> __variants;
   /**
    * Separate list for option translations. It has the same key, value and updatedAt fields as
    * __translations.
    */
   @NotNull
   private static final List<CompiledSelection> __translations1;
   @NotNull
   private static final List<CompiledSelection> __options;
   /**
    * Children of each product node. __node, by contrast, holds the fields of a variant node.
    */
   @NotNull
   private static final List<CompiledSelection> __node1;
   @NotNull
   private static final List<CompiledSelection> __edges1;
   @NotNull
   private static final List<CompiledSelection> __pageInfo;
   /**
    * Holds edges and pageInfo, the children of productTranslations.
    */
   @NotNull
   private static final List<CompiledSelection> __productTranslations;
   @NotNull
   private static final List<CompiledSelection> __retailPrivateData;
   @NotNull
   private static final List<CompiledSelection> __root;

   private PaginatedProductTranslationsQuerySelections() {
   }

   /**
    * Returns the root list that was built once at class initialization. It holds one
    * retailPrivateData field.
    */
   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }

   static {
      // Only key is wrapped in CompiledNotNullType. value and updatedAt are given bare types, so
      // either may come back as null for a translation.
      List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new Builder("value", GraphQLString.Companion.getType())).build(), (new Builder("updatedAt", DateTime.Companion.getType())).build()});
      __translations = selections;
      // A variant contributes only its non-null id.
      selections = CollectionsKt.listOf((new Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()))).build());
      __node = selections;
      // Variant edges select node alone, with no cursor and no alias, so the id is read at
      // variants.edges[i].node.id.
      selections = CollectionsKt.listOf((new Builder("node", new CompiledNotNullType(ProductVariant.Companion.getType()))).selections(__node).build());
      __edges = selections;
      // variants selects edges only, with no pageInfo. There is no paging data for the variant
      // list.
      selections = CollectionsKt.listOf((new Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantEdge.Companion.getType()))))).selections(__edges).build());
      __variants = selections;
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new Builder("value", GraphQLString.Companion.getType())).build(), (new Builder("updatedAt", DateTime.Companion.getType())).build()});
      __translations1 = selections;
      // Each option returns its name and its translations, filtered by the same locale variable as
      // the product's own translations.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new Builder("translations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType()))))).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("locale", new CompiledVariable("locale"))).build())).selections(__translations1).build()});
      __options = selections;
      // The product node gathers id, updatedAt, locale-filtered translations,
      // hasOnlyDefaultVariant, variants and options. variants takes the literal first: 1, so at
      // most one variant edge comes back per product. For a product with three variants, only
      // edges[0] is returned.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()))).build(), (new Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType()))).build(), (new Builder("translations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType()))))).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("locale", new CompiledVariable("locale"))).build())).selections(__translations).build(), (new Builder("hasOnlyDefaultVariant", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build(), (new Builder("variants", new CompiledNotNullType(ProductVariantConnection.Companion.getType()))).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("first", 1)).build())).selections(__variants).build(), (new Builder("options", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductOption.Companion.getType()))))).selections(__options).build()});
      __node1 = selections;
      // The alias puts each node under the key product. Each edge also returns the cursor used for
      // paging.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new Builder("node", new CompiledNotNullType(Product.Companion.getType()))).alias("product").selections(__node1).build()});
      __edges1 = selections;
      selections = CollectionsKt.listOf((new Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build());
      __pageInfo = selections;
      // Both edges and pageInfo are non-null. pageInfo gives only hasNextPage.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductEdge.Companion.getType()))))).selections(__edges1).build(), (new Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType()))).selections(__pageInfo).build()});
      __productTranslations = selections;
      // after is bound to afterCursor. first, locale and minimumUpdatedAt read variables of the
      // same names. locale is bound here and again inside each product and option, so one value
      // applies at all three levels.
      selections = CollectionsKt.listOf((new Builder("productTranslations", new CompiledNotNullType(ProductConnection.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("after", new CompiledVariable("afterCursor"))).build(), (new CompiledArgument.Builder("first", new CompiledVariable("first"))).build(), (new CompiledArgument.Builder("locale", new CompiledVariable("locale"))).build(), (new CompiledArgument.Builder("minimumUpdatedAt", new CompiledVariable("minimumUpdatedAt"))).build()})).selections(__productTranslations).build());
      __retailPrivateData = selections;
      // The root holds this single non-null retailPrivateData field, which wraps
      // productTranslations.
      selections = CollectionsKt.listOf((new Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType()))).selections(__retailPrivateData).build());
      __root = selections;
   }
}
