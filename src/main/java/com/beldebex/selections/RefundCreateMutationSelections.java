/*
 * Describes, as a static tree of Apollo compiled selections, the response shape of the
 * refundCreate mutation. It reads back the order's id, the refund's id and the user errors from
 * the payload. The mutation's single input argument is bound to the operation variable named
 * input. Leaf lists are built first and nested into their parent fields, ending in the root list
 * that get__root hands out through the shared INSTANCE.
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
import com.beldebex.type.GraphQLID;
import com.beldebex.type.Order;
import com.beldebex.type.Refund;
import com.beldebex.type.RefundCreatePayload;
import com.beldebex.type.UserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RefundCreateMutationSelections {
  @NotNull
  public static final RefundCreateMutationSelections INSTANCE = new RefundCreateMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __order = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __refund = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __userErrors = CollectionsKt.listOf(new CompiledFragment.Builder("UserError", CollectionsKt.listOf("UserError")).selections(UserErrorSelections.INSTANCE.get__root()).build());

  /**
   * userErrors is typed as a non-null list of non-null entries, while order and refund stay
   * nullable, so either object may be absent from a response.
   */
  @NotNull
  private static final List<CompiledSelection> __refundCreate = CollectionsKt.listOf(new CompiledField.Builder("order", Order.Companion.getType()).selections(__order).build(), new CompiledField.Builder("refund", Refund.Companion.getType()).selections(__refund).build(), new CompiledField.Builder("userErrors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))).selections(__userErrors).build());

  /**
   * Static fields initialise in textual order, so this root must stay below the lists it nests;
   * moved above them it would capture null children.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("refundCreate", RefundCreatePayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(__refundCreate).build());

  /**
   * Private, so INSTANCE is the only instance; the class keeps no per-instance state.
   */
  private RefundCreateMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
