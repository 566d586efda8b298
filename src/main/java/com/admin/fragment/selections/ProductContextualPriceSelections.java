/*
 * Declares, as Apollo compiled selections, how a product's price range is read for a given
 * location. The selection runs from the product id down through contextualPricing, then
 * priceRange, then the minimum and maximum variant prices, ending in their amounts. The static
 * block builds these lists from the leaves upward, because each parent's builder reads its child's
 * field. The only variable is locationId, which is passed inside the context argument. Callers get
 * the tree from INSTANCE.get__root().
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.Decimal;
import com.admin.type.GraphQLID;
import com.admin.type.MoneyV2;
import com.admin.type.ProductContextualPricing;
import com.admin.type.ProductPriceRangeV2;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ProductContextualPriceSelections {
  @NotNull
  public static final ProductContextualPriceSelections INSTANCE;

  @NotNull
  private static final List<CompiledSelection> __contextualPricing;

  @NotNull
  private static final List<CompiledSelection> __maxVariantPrice;

  @NotNull
  private static final List<CompiledSelection> __minVariantPrice;

  @NotNull
  private static final List<CompiledSelection> __priceRange;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Scratch variable reused for every list before each list is stored in its field.
    List<CompiledSelection> selections;
    ProductContextualPriceSelections productContextualPriceSelections = new ProductContextualPriceSelections();
    INSTANCE = productContextualPriceSelections;
    // The min and max price lists select the same single amount field but are kept as separate
    // lists, one per parent field.
    selections = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build());
    __minVariantPrice = selections;
    selections = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build());
    __maxVariantPrice = selections;
    // Both variant prices are non-null MoneyV2 values, while priceUpdatedAt is a nullable
    // DateTime.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("minVariantPrice", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__minVariantPrice).build(), new CompiledField.Builder("maxVariantPrice", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__maxVariantPrice).build(), new CompiledField.Builder("priceUpdatedAt", DateTime.Companion.getType()).build() });
    __priceRange = selections;
    selections = CollectionsKt.listOf(new CompiledField.Builder("priceRange", new CompiledNotNullType(ProductPriceRangeV2.Companion.getType())).selections(__priceRange).build());
    __contextualPricing = selections;
    // The context argument is an object literal, {locationId: $locationId}, built with mapOf, so
    // the location id is nested inside context rather than passed as a top-level argument.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("contextualPricing", new CompiledNotNullType(ProductContextualPricing.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("context", MapsKt.mapOf(TuplesKt.to("locationId", new CompiledVariable("locationId")))).build())).selections(__contextualPricing).build() });
    __root = selections;
  }

  private ProductContextualPriceSelections() {}

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
