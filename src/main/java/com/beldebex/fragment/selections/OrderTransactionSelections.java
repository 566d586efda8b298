/*
 * Describes, as a tree of Apollo compiled selections, which fields an order transaction fragment
 * reads and the GraphQL type of each, with non-null wrappers where a field may not be null. Child
 * lists for object fields are built first and then attached under the matching fields of the root
 * list. Money objects reuse the lists of MoneyBagSelections and MoneySelections through
 * type-conditioned fragments. Callers reach the whole tree through INSTANCE.get__root(), and every
 * list is built once when the class initialises and is shared by all callers.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.JSON;
import com.beldebex.type.MoneyBag;
import com.beldebex.type.MoneyV2;
import com.beldebex.type.OrderTransaction;
import com.beldebex.type.OrderTransactionKind;
import com.beldebex.type.OrderTransactionStatus;
import com.beldebex.type.PaymentDetails;
import com.beldebex.type.PaymentProvider;
import com.beldebex.type.StaffMember;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class OrderTransactionSelections {
  @NotNull
  public static final OrderTransactionSelections INSTANCE = new OrderTransactionSelections();

  /**
   * Java runs static initialisers in textual order, so each child list must stay above __root; if
   * one were moved below it, __root would receive null for that field's selections. The fragment
   * condition "MoneyBag" lists MoneyBag as its only possible type, so the shared MoneyBag
   * selections always apply to the amountSet object.
   */
  private static final List<CompiledSelection> __amountSet = CollectionsKt.listOf(new CompiledFragment.Builder("MoneyBag", CollectionsKt.listOf("MoneyBag")).selections(MoneyBagSelections.INSTANCE.get__root()).build());

  private static final List<CompiledSelection> __amountOut = CollectionsKt.listOf(new CompiledFragment.Builder("MoneyV2", CollectionsKt.listOf("MoneyV2")).selections(MoneySelections.INSTANCE.get__root()).build());

  /**
   * canRefund and name are both non-null here, although the paymentProvider field that holds them
   * may itself be null.
   */
  private static final List<CompiledSelection> __paymentProvider = CollectionsKt.listOf(new CompiledField.Builder("canRefund", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  private static final List<CompiledSelection> __user = CollectionsKt.listOf(new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  private static final List<CompiledSelection> __onBasePaymentDetails = CollectionsKt.listOf(new CompiledField.Builder("paymentMethodName", GraphQLString.Companion.getType()).build());

  /**
   * cardBrand is non-null but last4 is not, so a card object can report a brand with no last4
   * value.
   */
  private static final List<CompiledSelection> __onCardPaymentDetails = CollectionsKt.listOf(new CompiledField.Builder("cardBrand", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("last4", GraphQLString.Companion.getType()).build());

  /**
   * __typename is selected so the concrete type can be matched against each fragment's possible
   * types. A CardPaymentDetails object satisfies both fragments and gets paymentMethodName,
   * cardBrand and last4, while a LocalPaymentMethodsPaymentDetails object matches only
   * BasePaymentDetails and gets paymentMethodName alone.
   */
  private static final List<CompiledSelection> __paymentDetails = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("BasePaymentDetails", CollectionsKt.listOf("CardPaymentDetails", "LocalPaymentMethodsPaymentDetails", "ShopPayInstallmentsPaymentDetails")).selections(__onBasePaymentDetails).build(), new CompiledFragment.Builder("CardPaymentDetails", CollectionsKt.listOf("CardPaymentDetails")).selections(__onCardPaymentDetails).build());

  /**
   * Only the parent's id is selected, so the parent transaction is not expanded with this
   * fragment's own fields.
   */
  private static final List<CompiledSelection> __parentTransaction = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());

  /**
   * Of the fourteen fields, only id, kind, status and amountSet are wrapped in
   * CompiledNotNullType; every other field, including the object fields with nested selections,
   * may come back null.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
      new CompiledField.Builder("kind", new CompiledNotNullType(OrderTransactionKind.Companion.getType())).build(),
      new CompiledField.Builder("accountNumber", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("gateway", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("formattedGateway", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("status", new CompiledNotNullType(OrderTransactionStatus.Companion.getType())).build(),
      new CompiledField.Builder("amountSet", new CompiledNotNullType(MoneyBag.Companion.getType())).selections(__amountSet).build(),
      new CompiledField.Builder("amountOut", MoneyV2.Companion.getType()).selections(__amountOut).build(),
      new CompiledField.Builder("paymentProvider", PaymentProvider.INSTANCE.getType()).selections(__paymentProvider).build(),
      new CompiledField.Builder("user", StaffMember.Companion.getType()).selections(__user).build(),
      new CompiledField.Builder("authorizationCode", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("receiptJson", JSON.Companion.getType()).build(),
      new CompiledField.Builder("paymentDetails", PaymentDetails.INSTANCE.getType()).selections(__paymentDetails).build(),
      new CompiledField.Builder("parentTransaction", OrderTransaction.Companion.getType()).selections(__parentTransaction).build());

  private OrderTransactionSelections() {
  }

  /**
   * Returns the shared static list itself rather than a copy, so callers must not modify it.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
