/*
 * Describes the paginated query for product variant translations, reached through
 * retailPrivateData and filtered by the locale and minimumUpdatedAt variables. No fragment is used
 * here: every variant field is listed inline. These fields are the owning product's id and
 * options, the variant's selected options, and its translations. The locale variable feeds the
 * connection and both translations fields, so a single value governs the whole result. The lists
 * are declared from the leaves up because each static initializer uses lists above it and Java
 * runs them in order. get__root returns the finished root.
 */
package com.admin.queries.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.Product;
import com.admin.type.ProductOption;
import com.admin.type.ProductVariant;
import com.admin.type.ProductVariantConnection;
import com.admin.type.ProductVariantEdge;
import com.admin.type.RetailPrivateData;
import com.admin.type.SelectedOption;
import com.admin.type.Translation;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PaginatedVariantTranslationsQuerySelections {
  @NotNull
  public static final PaginatedVariantTranslationsQuerySelections INSTANCE = new PaginatedVariantTranslationsQuerySelections();

  /**
   * These are the translations of a product option. key is non-null but value is not wrapped, so
   * each entry can come back with a null value.
   */
  @NotNull
  private static final List<CompiledSelection> translations = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("value", GraphQLString.Companion.getType()).build()});

  /**
   * Each option's translations field takes its own locale argument, bound to the same locale
   * variable as the connection.
   */
  @NotNull
  private static final List<CompiledSelection> options = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("translations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build())).selections(translations).build()});

  /**
   * Only the owning product's id and its non-null list of non-null options are selected.
   */
  @NotNull
  private static final List<CompiledSelection> product = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("options", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductOption.Companion.getType())))).selections(options).build()});

  /**
   * Selected options are plain name and value pairs, both non-null, and no translations are
   * requested at this level.
   */
  @NotNull
  private static final List<CompiledSelection> selectedOptions = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("value", new CompiledNotNullType(GraphQLString.Companion.getType())).build()});

  /**
   * This list is kept apart from translations because the variant's own translations also select
   * updatedAt. The two share a field name at different depths, so merging them would change what
   * the option level asks for. updatedAt is nullable here, while the variant's own updatedAt is
   * non-null.
   */
  @NotNull
  private static final List<CompiledSelection> nodeTranslations = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("value", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("updatedAt", DateTime.Companion.getType()).build()});

  /**
   * Each variant yields its id, product, updatedAt, selectedOptions and locale-filtered
   * translations. Every one of these is non-null, and the list fields are also non-null in their
   * entries.
   */
  @NotNull
  private static final List<CompiledSelection> node = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("product", new CompiledNotNullType(Product.Companion.getType())).selections(product).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("selectedOptions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SelectedOption.Companion.getType())))).selections(selectedOptions).build(), new CompiledField.Builder("translations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build())).selections(nodeTranslations).build()});

  /**
   * The alias puts each node under the response key "variant".
   */
  @NotNull
  private static final List<CompiledSelection> edges = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("node", new CompiledNotNullType(ProductVariant.Companion.getType())).alias("variant").selections(node).build()});

  /**
   * Only hasNextPage is selected, so the next page's afterCursor has to come from an edge's
   * cursor.
   */
  @NotNull
  private static final List<CompiledSelection> pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * The connection returns ProductVariant edges even though its field name speaks of translations,
   * so each node is a whole variant.
   */
  @NotNull
  private static final List<CompiledSelection> productVariantTranslations = CollectionsKt.listOf(new CompiledSelection[] {new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantEdge.Companion.getType())))).selections(edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(pageInfo).build()});

  /**
   * The after argument reads afterCursor, while first, locale and minimumUpdatedAt read variables
   * of the same names. No query, reverse or sortKey argument is passed, unlike the other paginated
   * variant query.
   */
  @NotNull
  private static final List<CompiledSelection> retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("productVariantTranslations", new CompiledNotNullType(ProductVariantConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("first")).build(), new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build(), new CompiledArgument.Builder("minimumUpdatedAt", new CompiledVariable("minimumUpdatedAt")).build()})).selections(productVariantTranslations).build());

  /**
   * The root is a non-null retailPrivateData field that holds the connection one level down.
   */
  @NotNull
  private static final List<CompiledSelection> root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(retailPrivateData).build());

  private PaginatedVariantTranslationsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return root;
  }
}
