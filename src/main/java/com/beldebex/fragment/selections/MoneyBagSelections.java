/*
 * Describes the two money amounts of a bag, presentmentMoney and shopMoney, each as a non-null
 * MoneyV2 whose fields come from MoneySelections' root through a fragment on MoneyV2. Both nested
 * lists are built before the root that points at them, and get__root returns that root.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.MoneyV2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MoneyBagSelections {
   @NotNull
   public static final MoneyBagSelections INSTANCE = new MoneyBagSelections();
   @NotNull
   private static final List<CompiledSelection> __presentmentMoney;
   @NotNull
   private static final List<CompiledSelection> __shopMoney;
   @NotNull
   private static final List<CompiledSelection> __root;

   private MoneyBagSelections() {
   }

   static {
      __presentmentMoney = CollectionsKt.listOf((new CompiledFragment.Builder("MoneyV2", CollectionsKt.listOf("MoneyV2"))).selections(MoneySelections.INSTANCE.get__root()).build());
      // Built as its own list, identical in content to __presentmentMoney, so each field holds a
      // separate selection list over the same shared MoneySelections root.
      __shopMoney = CollectionsKt.listOf((new CompiledFragment.Builder("MoneyV2", CollectionsKt.listOf("MoneyV2"))).selections(MoneySelections.INSTANCE.get__root()).build());
      CompiledSelection[] selections = new CompiledSelection[2];
      // Alias so that both fields take their type from one companion reference.
      MoneyV2.Companion moneyType = MoneyV2.Companion;
      selections[0] = (new CompiledField.Builder("presentmentMoney", new CompiledNotNullType(moneyType.getType()))).selections(__presentmentMoney).build();
      selections[1] = (new CompiledField.Builder("shopMoney", new CompiledNotNullType(moneyType.getType()))).selections(__shopMoney).build();
      __root = CollectionsKt.listOf(selections);
   }

   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }
}
