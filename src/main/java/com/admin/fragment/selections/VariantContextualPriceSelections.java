/*
 * Declares a product variant's id and its location-scoped pricing: a required price, an optional
 * compare-at price, each reduced to its amount, and an optional time of the last price update. The
 * amount-only lists are built before the pricing list that embeds them, and that list comes before
 * the root list. An operation using this set must declare a locationId variable.
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.Decimal;
import com.admin.type.GraphQLID;
import com.admin.type.MoneyV2;
import com.admin.type.ProductVariantContextualPricing;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class VariantContextualPriceSelections {
  public static final VariantContextualPriceSelections INSTANCE = new VariantContextualPriceSelections();

  /**
   * Selects the amount alone, without a currency code.
   */
  private static final List<CompiledSelection> __compareAtPrice = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build());

  /**
   * Holds the same single field as __compareAtPrice, kept separate so each can change on its own.
   */
  private static final List<CompiledSelection> __price = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build());

  /**
   * compareAtPrice and priceUpdatedAt may be null; price may not.
   */
  private static final List<CompiledSelection> __contextualPricing = CollectionsKt.listOf(new CompiledField.Builder("compareAtPrice", MoneyV2.Companion.getType()).selections(__compareAtPrice).build(), new CompiledField.Builder("price", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__price).build(), new CompiledField.Builder("priceUpdatedAt", DateTime.Companion.getType()).build());

  /**
   * The context argument is an input object built as a one-entry map. Its key becomes the object
   * field locationId, and its value is a reference to the locationId variable, so the request
   * sends context: {locationId: $locationId}.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("contextualPricing", new CompiledNotNullType(ProductVariantContextualPricing.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("context", MapsKt.mapOf(TuplesKt.to("locationId", new CompiledVariable("locationId")))).build())).selections(__contextualPricing).build());

  private VariantContextualPriceSelections() {
  }

  /**
   * Returns the shared root list, not a copy.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
