/*
 * Lists the two non-null fields read for a money value, a Decimal amount and a CurrencyCode, and
 * get__root hands the same list object to every caller of the shared INSTANCE.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Decimal;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MoneySelections {
  @NotNull
  public static final MoneySelections INSTANCE = new MoneySelections();

  /**
   * No __typename is selected, so nothing here branches on the concrete type.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build() });

  private MoneySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
