/*
 * Describes, as a tree of Apollo compiled selections, what to read from a value that is either a
 * fixed money amount or a percentage. The static block builds the leaf lists first and wraps each
 * in its parent, ending at __root. get__root on the single INSTANCE returns that root. Every list
 * is built once at class load and shared by all callers.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Decimal;
import com.garvatro.type.GraphQLFloat;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Money;
import com.garvatro.type.MoneyConstraint;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ValueSelections {
  @NotNull
  public static final ValueSelections INSTANCE = new ValueSelections();

  @NotNull
  private static final List<CompiledSelection> __value;

  @NotNull
  private static final List<CompiledSelection> __onMoneyValueConstraint;

  @NotNull
  private static final List<CompiledSelection> __fixedAmount;

  @NotNull
  private static final List<CompiledSelection> __onFixedAmountValue;

  @NotNull
  private static final List<CompiledSelection> __onPercentageValue;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Leaf of the tree: a Money object's non-null amount as Decimal and currencyCode as
    // CurrencyCode.
    __value = CollectionsKt.listOf(
        new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
        new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()
    );
    __onMoneyValueConstraint = CollectionsKt.listOf(
        new CompiledField.Builder("value", new CompiledNotNullType(Money.Companion.getType())).selections(__value).build()
    );
    // __typename is read beside the fragment so that a MoneyConstraint object can be matched
    // against its one possible type, MoneyValueConstraint, before its value is read.
    __fixedAmount = CollectionsKt.listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "MoneyValueConstraint", CollectionsKt.listOf("MoneyValueConstraint")
        ).selections(__onMoneyValueConstraint).build()
    );
    __onFixedAmountValue = CollectionsKt.listOf(
        new CompiledField.Builder("fixedAmount",
            new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__fixedAmount).build()
    );
    __onPercentageValue = CollectionsKt.listOf(
        new CompiledField.Builder("percentage", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build()
    );
    // At the root, __typename picks the branch. A response whose __typename is PercentageValue
    // supplies only percentage, while FixedAmountValue leads down through fixedAmount to amount
    // and currencyCode.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "FixedAmountValue", CollectionsKt.listOf("FixedAmountValue")
        ).selections(__onFixedAmountValue).build(),
        new CompiledFragment.Builder(
            "PercentageValue", CollectionsKt.listOf("PercentageValue")
        ).selections(__onPercentageValue).build()
    );
  }

  /**
   * Private, so INSTANCE stays the only instance.
   */
  private ValueSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
