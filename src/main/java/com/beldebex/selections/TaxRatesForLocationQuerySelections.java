/*
 * Describes the response of a query that, for one location, reads the shop's taxesIncluded flag
 * alongside that location's tax data. That tax data covers the general tax rates, the first page
 * of tax overrides, the rounding mode and the tax rules. Rate, override and rule details come from
 * shared fragment trees, so changes to those fragments reach this query without edits here. Leaf
 * lists are declared before the fields that nest them, and the root combines the two top-level
 * fields, shop and taxRatesForLocation.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.TaxOverrideSelections;
import com.beldebex.fragment.selections.TaxRateFieldsSelections;
import com.beldebex.fragment.selections.TaxRulesSelections;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.LocationTaxData;
import com.beldebex.type.LocationTaxDataRoundingMode;
import com.beldebex.type.LocationTaxRule;
import com.beldebex.type.PageInfo;
import com.beldebex.type.Shop;
import com.beldebex.type.TaxOverride;
import com.beldebex.type.TaxOverrideConnection;
import com.beldebex.type.TaxOverrideEdge;
import com.beldebex.type.TaxRate;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TaxRatesForLocationQuerySelections {
  @NotNull
  public static final TaxRatesForLocationQuerySelections INSTANCE = new TaxRatesForLocationQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __shop = CollectionsKt.listOf(new CompiledField.Builder("taxesIncluded", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __generalTaxRates = CollectionsKt.listOf(new CompiledFragment.Builder("TaxRate", CollectionsKt.listOf("TaxRate")).selections(TaxRateFieldsSelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledFragment.Builder("TaxOverride", CollectionsKt.listOf("TaxOverride")).selections(TaxOverrideSelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField.Builder("node", new CompiledNotNullType(TaxOverride.Companion.getType())).selections(__node).build());

  @NotNull
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("endCursor", GraphQLString.Companion.getType()).build());

  @NotNull
  private static final List<CompiledSelection> __taxOverrides = CollectionsKt.listOf(new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxOverrideEdge.Companion.getType())))).selections(__edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.INSTANCE.getType())).selections(__pageInfo).build());

  @NotNull
  private static final List<CompiledSelection> __taxRules = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("LocationTaxRule", CollectionsKt.listOf(new String[] {
      "AmountOverrideTaxRule",
      "RateOverrideTaxRule"
  })).selections(TaxRulesSelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __taxRatesForLocation = CollectionsKt.listOf(new CompiledField.Builder("generalTaxRates", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxRate.Companion.getType())))).selections(__generalTaxRates).build(), new CompiledField.Builder("taxOverrides", new CompiledNotNullType(TaxOverrideConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("first", new CompiledVariable("firstTaxOverrides")).build())).selections(__taxOverrides).build(), new CompiledField.Builder("roundingMode", new CompiledNotNullType(LocationTaxDataRoundingMode.Companion.getType())).build(), new CompiledField.Builder("taxRules", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LocationTaxRule.Companion.getType())))).selections(__taxRules).build());

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("shop", new CompiledNotNullType(Shop.Companion.getType())).selections(__shop).build(), new CompiledField.Builder("taxRatesForLocation", new CompiledNotNullType(LocationTaxData.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(__taxRatesForLocation).build());

  private TaxRatesForLocationQuerySelections() {
  }

  /**
   * Returns the shared static list itself rather than a copy.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
