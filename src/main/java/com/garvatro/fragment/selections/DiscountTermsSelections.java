/*
 * Builds, once at class load, a fixed tree of Apollo compiled selections saying which fields of a
 * discount-terms object are read: a required list of lines, each with its allocation set and its
 * discount. The static block fills the private lists from the leaves upward, because each builder
 * takes a child list that must already exist. get__root hands the top list to callers. Discount
 * details come from the root list of DiscountSelections, which is shared here rather than
 * restated.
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
import com.garvatro.type.DiscountAllocation;
import com.garvatro.type.DiscountAllocationSet;
import com.garvatro.type.DiscountLine;
import com.garvatro.type.DiscountTarget;
import com.garvatro.type.DiscountTargetType;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Money;
import com.garvatro.type.MoneyConstraint;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DiscountTermsSelections {
  /**
   * Single instance through which other selection classes reach get__root; the private constructor
   * keeps it the only one.
   */
  @NotNull
  public static final DiscountTermsSelections INSTANCE = new DiscountTermsSelections();

  @NotNull
  private static final List<CompiledSelection> __value;

  @NotNull
  private static final List<CompiledSelection> __onMoneyValueConstraint;

  @NotNull
  private static final List<CompiledSelection> __amount;

  @NotNull
  private static final List<CompiledSelection> __target;

  @NotNull
  private static final List<CompiledSelection> __allocations1;

  @NotNull
  private static final List<CompiledSelection> __onDiscountAllocatedAllocationSet;

  @NotNull
  private static final List<CompiledSelection> __allocations;

  @NotNull
  private static final List<CompiledSelection> __discount;

  @NotNull
  private static final List<CompiledSelection> __lines;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Leaf list: both money parts are non-null scalars, so a selected value never lacks an amount
    // or a currency.
    __value = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
        new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build());
    __onMoneyValueConstraint = CollectionsKt.listOf(new CompiledField.Builder("value", new CompiledNotNullType(Money.Companion.getType())).selections(__value).build());
    // The inline fragment applies only when __typename is MoneyValueConstraint; for any other
    // constraint type the amount object yields just __typename.
    __amount = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("MoneyValueConstraint", CollectionsKt.listOf("MoneyValueConstraint")).selections(__onMoneyValueConstraint).build());
    // index and targetedQuantity may be null, while targetType is required.
    __target = CollectionsKt.listOf(new CompiledField.Builder("index", GraphQLInt.Companion.getType()).build(),
        new CompiledField.Builder("targetedQuantity", GraphQLInt.Companion.getType()).build(),
        new CompiledField.Builder("targetType", new CompiledNotNullType(DiscountTargetType.Companion.getType())).build());
    __allocations1 = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__amount).build(),
        new CompiledField.Builder("target", DiscountTarget.Companion.getType()).selections(__target).build());
    // Allocations are a required list whose entries are each required; an empty list is still
    // valid.
    __onDiscountAllocatedAllocationSet = CollectionsKt.listOf(new CompiledField.Builder("allocations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountAllocation.Companion.getType())))).selections(__allocations1).build());
    // Only the DiscountAllocatedAllocationSet type exposes allocations here; other allocation-set
    // types return only __typename.
    __allocations = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("DiscountAllocatedAllocationSet", CollectionsKt.listOf("DiscountAllocatedAllocationSet")).selections(__onDiscountAllocatedAllocationSet).build());
    // Reuses the root list of DiscountSelections for the four listed concrete discount types, so
    // changes there reach this tree too.
    __discount = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("Discount", CollectionsKt.listOf("AutomaticDiscount","CodeDiscount","CustomDiscount","DiscountCodeTrigger")).selections(DiscountSelections.INSTANCE.get__root()).build());
    __lines = CollectionsKt.listOf(new CompiledField.Builder("allocations", new CompiledNotNullType(DiscountAllocationSet.Companion.getType())).selections(__allocations).build(),
        new CompiledField.Builder("discount", new CompiledNotNullType(Discount.Companion.getType())).selections(__discount).build());
    // Assigned last because it wraps __lines, which must already be set when this line runs.
    __root = CollectionsKt.listOf(new CompiledField.Builder("lines", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountLine.Companion.getType())))).selections(__lines).build());
  }

  private DiscountTermsSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    // Returns the shared list itself, not a copy.
    return __root;
  }
}
