/*
 * Describes the compiled selections of a mutation that captures payment on an order. Root field
 * orderCapture reads input from the variable "input". It selects the resulting transaction,
 * expanded through the OrderTransaction fragment, and the userErrors list, expanded through the
 * UserError fragment. Each fragment wrapper sits in its own list so it can be passed to the field
 * builders below, and it must be declared before those builders read it.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.OrderTransactionSelections;
import com.beldebex.fragment.selections.UserErrorSelections;
import com.beldebex.type.OrderCapturePayload;
import com.beldebex.type.OrderTransaction;
import com.beldebex.type.UserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Captures payment for an order.
 **/
public final class OrderCaptureMutationSelections {
  @NotNull
  public static final OrderCaptureMutationSelections INSTANCE = new OrderCaptureMutationSelections();

  /**
   * The suggested refund query also uses this OrderTransaction fragment, for its
   * unsupportedTransactions, so edits to that fragment reach both operations.
   */
  @NotNull
  private static final List<CompiledSelection> __transaction = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "OrderTransaction",
      CollectionsKt.listOf("OrderTransaction")
    )
    .selections(OrderTransactionSelections.INSTANCE.get__root())
    .build()
  );

  @NotNull
  private static final List<CompiledSelection> __userErrors = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "UserError",
      CollectionsKt.listOf("UserError")
    )
    .selections(UserErrorSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * transaction is nullable while userErrors is [UserError!]!, so a response can hold errors
   * together with a null transaction.
   */
  @NotNull
  private static final List<CompiledSelection> __orderCapture = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "transaction",
      OrderTransaction.Companion.getType()
    )
    .selections(__transaction)
    .build(),
  	new CompiledField.Builder(
      "userErrors",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))
    )
    .selections(__userErrors)
    .build()
  );

  /**
   * The input argument is a variable reference, not a literal, so its value comes from the
   * operation's variables.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "orderCapture",
      OrderCapturePayload.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "input",
      new CompiledVariable("input")
    ).build()))
    .selections(__orderCapture)
    .build()
  );

  private OrderCaptureMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
