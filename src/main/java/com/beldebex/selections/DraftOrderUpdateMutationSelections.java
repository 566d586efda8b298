/*
 * Describes the compiled selections of a mutation that updates a draft order. Root field
 * draftOrderUpdate binds its id and input arguments to the operation variables of the same names.
 * It selects the updated draftOrder, expanded through the DraftOrder fragment, and the userErrors
 * list, expanded through the UserError fragment. Both fragment wrappers are built before
 * __draftOrderUpdate, which is built before __root, matching the order in which static
 * initializers run.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.DraftOrderSelections;
import com.beldebex.fragment.selections.UserErrorSelections;
import com.beldebex.type.DraftOrder;
import com.beldebex.type.DraftOrderUpdatePayload;
import com.beldebex.type.UserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Update a draft order.
 **/
public final class DraftOrderUpdateMutationSelections {
  @NotNull
  public static final DraftOrderUpdateMutationSelections INSTANCE = new DraftOrderUpdateMutationSelections();

  /**
   * This is the same DraftOrder fragment that the draft order query uses, so both operations
   * select identical order fields.
   */
  @NotNull
  private static final List<CompiledSelection> __draftOrder = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "DraftOrder",
      CollectionsKt.listOf("DraftOrder")
    )
    .selections(DraftOrderSelections.INSTANCE.get__root())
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
   * draftOrder is nullable while userErrors is [UserError!]!, so a response may hold errors
   * alongside a null order.
   */
  @NotNull
  private static final List<CompiledSelection> __draftOrderUpdate = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "draftOrder",
      DraftOrder.Companion.getType()
    )
    .selections(__draftOrder)
    .build(),
  	new CompiledField.Builder(
      "userErrors",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))
    )
    .selections(__userErrors)
    .build()
  );

  /**
   * Arguments are listed as id, then input; each value is a variable reference that is resolved
   * from the operation's variables, not a literal fixed here.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "draftOrderUpdate",
      DraftOrderUpdatePayload.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "id",
      new CompiledVariable("id")
    ).build(),
      new CompiledArgument.Builder(
      "input",
      new CompiledVariable("input")
    ).build()))
    .selections(__draftOrderUpdate)
    .build()
  );

  private DraftOrderUpdateMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
