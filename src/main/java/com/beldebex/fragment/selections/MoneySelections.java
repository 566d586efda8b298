/*
 * Defines the leaf selection for a money value: a non-null Decimal amount and a non-null
 * CurrencyCode, with no nested selections, built once and returned by get__root.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.CurrencyCode;
import com.beldebex.type.Decimal;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MoneySelections {
   @NotNull
   public static final MoneySelections INSTANCE = new MoneySelections();
   @NotNull
   private static final List<CompiledSelection> __root;

   private MoneySelections() {
   }

   static {
      // Other selection classes wrap this root, so it sits at the bottom of their chain and
      // depends on no other selection class.
      CompiledSelection[] selections = new CompiledSelection[2];
      selections[0] = (new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType()))).build();
      selections[1] = (new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType()))).build();
      __root = CollectionsKt.listOf(selections);
   }

   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }
}
