/*
 * Describes the compiled selections of a mutation that cancels an order: root field orderCancel
 * passes seven arguments, each bound to the operation variable of the same name, and selects the
 * cancel job, the order and the userErrors list. Job and order are narrowed to scalar fields
 * selected inline (done and id for the job, id for the order), while userErrors goes through the
 * shared UserError fragment. Nested lists are declared before the lists that use them, so static
 * initialization, which runs top to bottom, never hands a null list to a builder.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.UserErrorSelections;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.Job;
import com.beldebex.type.Order;
import com.beldebex.type.OrderCancelPayload;
import com.beldebex.type.UserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Cancels an order and returns the cancel job, the order and any user errors.
 **/
public final class OrderCancelMutationSelections {
  @NotNull
  public static final OrderCancelMutationSelections INSTANCE = new OrderCancelMutationSelections();

  /**
   * Both fields are non-null inside a job, but the job field that holds them is nullable, so a
   * response may contain no job at all.
   */
  @NotNull
  private static final List<CompiledSelection> __job = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "done",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    )
    .build(),
  	new CompiledField.Builder(
      "id",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    )
    .build()
  );

  /**
   * Only the order's id is selected; reading any other order field requires adding an entry here.
   */
  @NotNull
  private static final List<CompiledSelection> __order = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "id",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    )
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
   * Of the three payload fields, only userErrors is non-null, typed [UserError!]!.
   */
  @NotNull
  private static final List<CompiledSelection> __orderCancel = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "job",
      Job.Companion.getType()
    )
    .selections(__job)
    .build(),
  	new CompiledField.Builder(
      "order",
      Order.Companion.getType()
    )
    .selections(__order)
    .build(),
  	new CompiledField.Builder(
      "userErrors",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))
    )
    .selections(__userErrors)
    .build()
  );

  /**
   * Every argument value is a CompiledVariable whose name matches the argument name, for example
   * orderId is read from the variable orderId, so renaming a variable in the operation means
   * changing the string here too.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "orderCancel",
      OrderCancelPayload.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "orderId",
      new CompiledVariable("orderId")
    ).build(),
      new CompiledArgument.Builder(
      "reason",
      new CompiledVariable("reason")
    ).build(),
      new CompiledArgument.Builder(
      "refund",
      new CompiledVariable("refund")
    ).build(),
      new CompiledArgument.Builder(
      "restock",
      new CompiledVariable("restock")
    ).build(),
      new CompiledArgument.Builder(
      "retailAttributionInput",
      new CompiledVariable("retailAttributionInput")
    ).build(),
      new CompiledArgument.Builder(
      "sendNotification",
      new CompiledVariable("sendNotification")
    ).build(),
      new CompiledArgument.Builder(
      "staffNote",
      new CompiledVariable("staffNote")
    ).build()))
    .selections(__orderCancel)
    .build()
  );

  private OrderCancelMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
