/*
 * Selects the order fields as a CompiledSelection tree built once in the static block: id,
 * customer id, currency, total price, the first transactions, payment state and note. Prices pull
 * in MoneyBagSelections, which in turn reads MoneySelections, and transactions pull in
 * OrderTransactionSelections. Each of these is initialized on first access of its INSTANCE, so its
 * root is ready before this block wraps it. Nested lists are filled before the root array that
 * refers to them.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.CurrencyCode;
import com.beldebex.type.Customer;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.MoneyBag;
import com.beldebex.type.OrderTransaction;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class OrderSelections {
   @NotNull
   public static final OrderSelections INSTANCE = new OrderSelections();
   @NotNull
   private static final List<CompiledSelection> __customer;
   @NotNull
   private static final List<CompiledSelection> __totalPriceSet;
   @NotNull
   private static final List<CompiledSelection> __transactions;
   @NotNull
   private static final List<CompiledSelection> __root;

   private OrderSelections() {
   }

   static {
      // One alias serves both the customer's id and the order's own id.
      GraphQLID.Companion idType = GraphQLID.Companion;
      __customer = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(idType.getType()))).build());
      __totalPriceSet = CollectionsKt.listOf((new CompiledFragment.Builder("MoneyBag", CollectionsKt.listOf("MoneyBag"))).selections(MoneyBagSelections.INSTANCE.get__root()).build());
      __transactions = CollectionsKt.listOf((new CompiledFragment.Builder("OrderTransaction", CollectionsKt.listOf("OrderTransaction"))).selections(OrderTransactionSelections.INSTANCE.get__root()).build());
      CompiledSelection[] selections = new CompiledSelection[7];
      selections[0] = (new CompiledField.Builder("id", new CompiledNotNullType(idType.getType()))).build();
      // customer has no non-null wrapper, so it may be absent; when it is present, only its id is
      // read.
      selections[1] = (new CompiledField.Builder("customer", Customer.Companion.getType())).selections(__customer).build();
      selections[2] = (new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType()))).build();
      // The builder variable is reused: first for totalPriceSet, then reassigned for transactions.
      CompiledField.Builder fieldBuilder = new CompiledField.Builder("totalPriceSet", new CompiledNotNullType(MoneyBag.Companion.getType()));
      selections[3] = fieldBuilder.selections(__totalPriceSet).build();
      fieldBuilder = new CompiledField.Builder("transactions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(OrderTransaction.Companion.getType()))));
      // The argument is the literal 2, not a CompiledVariable, so every use of this fragment sends
      // first: 2 and callers cannot change it.
      CompiledArgument[] arguments = new CompiledArgument[]{(new CompiledArgument.Builder("first", 2)).build()};
      selections[4] = fieldBuilder.arguments(CollectionsKt.listOf(arguments)).selections(__transactions).build();
      selections[5] = (new CompiledField.Builder("fullyPaid", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build();
      // note is the only nullable scalar here; fullyPaid above is non-null.
      selections[6] = (new CompiledField.Builder("note", GraphQLString.Companion.getType())).build();
      __root = CollectionsKt.listOf(selections);
   }

   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }
}
