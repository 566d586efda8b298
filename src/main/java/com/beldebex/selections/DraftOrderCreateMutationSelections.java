/*
 * Builds the selection tree for the retailDraftOrderCreate mutation, whose draftOrder argument is
 * fed from the input variable. The payload's draftOrder and userErrors fields do not spell out
 * their own fields. Each uses an inline fragment whose selections come from DraftOrderSelections
 * or RetailDraftOrderUserErrorSelections, so those shared trees decide what is read. The fragment
 * lists are built first and then nested into the payload and root lists that get__root() returns.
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
import com.beldebex.fragment.selections.RetailDraftOrderUserErrorSelections;
import com.beldebex.type.DraftOrder;
import com.beldebex.type.RetailDraftOrderCreatePayload;
import com.beldebex.type.RetailDraftOrderUserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DraftOrderCreateMutationSelections {
  @NotNull
  public static final DraftOrderCreateMutationSelections INSTANCE = new DraftOrderCreateMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __draftOrder;

  @NotNull
  private static final List<CompiledSelection> __userErrors;

  @NotNull
  private static final List<CompiledSelection> __retailDraftOrderCreate;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> draftOrder;
    List<CompiledSelection> userErrors;
    List<CompiledSelection> retailDraftOrderCreate;
    List<CompiledSelection> root;
    // The fragment applies on the DraftOrder type, with DraftOrder as its only possible type;
    // reading DraftOrderSelections.INSTANCE initializes that class, so its root list is ready
    // before it is nested here.
    draftOrder = CollectionsKt.listOf(new CompiledFragment.Builder("DraftOrder", CollectionsKt.listOf("DraftOrder")).selections(DraftOrderSelections.INSTANCE.get__root()).build());
    __draftOrder = draftOrder;
    // Errors follow the same pattern: an inline fragment on RetailDraftOrderUserError whose fields
    // come from RetailDraftOrderUserErrorSelections.
    userErrors = CollectionsKt.listOf(new CompiledFragment.Builder("RetailDraftOrderUserError", CollectionsKt.listOf("RetailDraftOrderUserError")).selections(RetailDraftOrderUserErrorSelections.INSTANCE.get__root()).build());
    __userErrors = userErrors;
    // draftOrder is nullable while userErrors is a non-null list of non-null entries, so the
    // response can omit the order but must still return an error list, possibly empty.
    retailDraftOrderCreate = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("draftOrder", DraftOrder.Companion.getType()).selections(draftOrder).build(), new CompiledField.Builder("userErrors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailDraftOrderUserError.Companion.getType())))).selections(userErrors).build()});
    __retailDraftOrderCreate = retailDraftOrderCreate;
    // The argument is named draftOrder but bound to the variable input, so renaming either side
    // changes what the operation must declare and pass.
    root = CollectionsKt.listOf(new CompiledField.Builder("retailDraftOrderCreate", RetailDraftOrderCreatePayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("draftOrder", new CompiledVariable("input")).build())).selections(retailDraftOrderCreate).build());
    __root = root;
  }

  private DraftOrderCreateMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
