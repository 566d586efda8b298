/*
 * Builds, at class load, the fixed field tree for a query that reads the shop's order number
 * prefix and suffix and its checkout email marketing mode. Leaf lists are built first and nested
 * into their parents, ending in __root, which callers reach through INSTANCE.get__root(). Every
 * field in the tree is non-null.
 */
package com.admin.queries.selections;

import com.admin.type.CheckoutSettings;
import com.admin.type.CheckoutSettingsEmailMarketingMode;
import com.admin.type.GraphQLString;
import com.admin.type.Shop;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DaltaLixQuerySelections {
  @NotNull
  public static final DaltaLixQuerySelections INSTANCE = new DaltaLixQuerySelections();

  /**
   * This list must stay declared above __shop, because static initializers run in textual order
   * and __shop embeds this list.
   */
  @NotNull
  private static final List<CompiledSelection> __checkoutSettings = CollectionsKt.listOf(new CompiledField.Builder("emailMarketingMode", new CompiledNotNullType(CheckoutSettingsEmailMarketingMode.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __shop = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("orderNumberFormatPrefix", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledField.Builder("orderNumberFormatSuffix", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledField.Builder("checkoutSettings", new CompiledNotNullType(CheckoutSettings.Companion.getType())).selections(__checkoutSettings).build()
  });

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("shop", new CompiledNotNullType(Shop.Companion.getType())).selections(__shop).build());

  private DaltaLixQuerySelections() {
  }

  /**
   * Returns the same shared static list on every call.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
