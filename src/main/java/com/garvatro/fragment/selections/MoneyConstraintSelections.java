/*
 * Describes the fields read for a money constraint. __typename is always read, and an amount with
 * its currency is read only when the concrete type is MoneyValueConstraint. The static fields
 * initialize from top to bottom, so the nested value list must come before the fragment list that
 * wraps it, and that list must come before __root.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Decimal;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Money;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MoneyConstraintSelections {
  @NotNull
  public static final MoneyConstraintSelections INSTANCE = new MoneyConstraintSelections();

  /**
   * Both amount (Decimal) and currencyCode are non-null; these are the same two fields as in
   * MoneySelections, held as a separate list.
   */
  @NotNull
  private static final List<CompiledSelection> __value = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build() });

  @NotNull
  private static final List<CompiledSelection> __onMoneyValueConstraint = CollectionsKt.listOf(new CompiledField.Builder("value", new CompiledNotNullType(Money.Companion.getType())).selections(__value).build());

  /**
   * A response typed AnyConstraint or MoneyIntervalConstraint matches no fragment here, so only
   * its __typename is read.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyValueConstraint", CollectionsKt.listOf("MoneyValueConstraint")).selections(__onMoneyValueConstraint).build() });

  private MoneyConstraintSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
