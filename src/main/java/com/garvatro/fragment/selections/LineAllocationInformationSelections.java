/*
 * Builds, once at class load, the fixed tree of Apollo compiled GraphQL selections for a
 * line-allocation fragment: a line's stableId, its quantity and its list of allocations, each of
 * which is matched as a discount or a tax allocation. The nested lists are built bottom-up, so
 * every child list is declared before the parent that embeds it, because static fields initialise
 * in text order. get__root then hands the finished tree to callers such as the bundle line
 * component selections.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Decimal;
import com.garvatro.type.Discount;
import com.garvatro.type.GraphQLFloat;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.LineComponentAllocation;
import com.garvatro.type.Money;
import com.garvatro.type.Tax;
import com.garvatro.type.TaxLine;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LineAllocationInformationSelections {
  /**
   * Sole instance, since the constructor is private; the constructor reads no static field, so
   * creating it before the lists below exist changes nothing.
   */
  public static final LineAllocationInformationSelections INSTANCE = new LineAllocationInformationSelections();

  /**
   * The amount field is aliased, so in a discount allocation's money object the decimal arrives
   * under the response key discountAmount, next to currencyCode.
   */
  private static final List<CompiledSelection> __amount = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).alias("discountAmount").build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build());

  /**
   * __typename is selected beside the Discount fragment so the concrete type can be compared with
   * the four listed possible types; only those types receive the DiscountSelections fields, and
   * any other type yields just __typename.
   */
  private static final List<CompiledSelection> __discount = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("Discount", CollectionsKt.listOf("AutomaticDiscount", "CodeDiscount", "CustomDiscount", "DiscountCodeTrigger")).selections(DiscountSelections.INSTANCE.get__root()).build());

  private static final List<CompiledSelection> __onLineComponentDiscountAllocation = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Money.Companion.getType())).selections(__amount).build(), new CompiledField.Builder("discount", new CompiledNotNullType(Discount.Companion.getType())).selections(__discount).build());

  private static final List<CompiledSelection> __moneyAmount = CollectionsKt.listOf(new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.get__root()).build());

  /**
   * code is non-null while rate is nullable, so a tax code may come back without a rate.
   */
  private static final List<CompiledSelection> __onTaxCode = CollectionsKt.listOf(new CompiledField.Builder("code", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("rate", GraphQLFloat.Companion.getType()).build());

  private static final List<CompiledSelection> __tax = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("TaxCode", CollectionsKt.listOf("TaxCode")).selections(__onTaxCode).build());

  private static final List<CompiledSelection> __taxLine = CollectionsKt.listOf(new CompiledField.Builder("tax", new CompiledNotNullType(Tax.Companion.getType())).selections(__tax).build());

  /**
   * The tax branch reuses the shared Money fragment for amount instead of inline fields, so its
   * amount keeps its plain response key with no alias.
   */
  private static final List<CompiledSelection> __onLineComponentTaxAllocation = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Money.Companion.getType())).selections(__moneyAmount).build(), new CompiledField.Builder("taxLine", new CompiledNotNullType(TaxLine.Companion.getType())).selections(__taxLine).build());

  /**
   * Each allocation gets __typename and then at most one of two inline fragments chosen by that
   * name; for example __typename LineComponentTaxAllocation selects amount and taxLine, while an
   * unlisted type selects nothing more.
   */
  private static final List<CompiledSelection> __allocations = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("LineComponentDiscountAllocation", CollectionsKt.listOf("LineComponentDiscountAllocation")).selections(__onLineComponentDiscountAllocation).build(), new CompiledFragment.Builder("LineComponentTaxAllocation", CollectionsKt.listOf("LineComponentTaxAllocation")).selections(__onLineComponentTaxAllocation).build());

  /**
   * Both the allocations list and each of its elements are non-null, though an empty list still
   * satisfies the type.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("stableId", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("quantity", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(), new CompiledField.Builder("allocations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LineComponentAllocation.Companion.getType())))).selections(__allocations).build());

  private LineAllocationInformationSelections() {
  }

  /**
   * Returns the same shared list on every call rather than a fresh copy.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
