/*
 * Defines the selection tree for the cashTrackingSessionOpen mutation: six arguments bound to
 * operation variables, and a result that reads only userErrors. The error entries are not listed
 * field by field. Instead an inline fragment on UserError borrows the root selections of
 * UserErrorSelections, so that class is initialized while this one builds its lists. Lists are
 * assembled from the innermost outward, and get__root() exposes the top one.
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
import com.beldebex.type.CashTrackingSessionOpenPayload;
import com.beldebex.type.UserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CashTrackingSessionOpenMutationSelections {
  @NotNull
  public static final CashTrackingSessionOpenMutationSelections INSTANCE = new CashTrackingSessionOpenMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __userErrors;

  @NotNull
  private static final List<CompiledSelection> __cashTrackingSessionOpen;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> userErrors;
    List<CompiledSelection> cashTrackingSessionOpen;
    List<CompiledSelection> root;
    // The fragment's type condition and its single possible type are both UserError; the selected
    // fields come from UserErrorSelections.INSTANCE.get__root(), so a change there changes what
    // this mutation reads.
    userErrors = CollectionsKt.listOf(new CompiledFragment.Builder("UserError", CollectionsKt.listOf("UserError")).selections(UserErrorSelections.INSTANCE.get__root()).build());
    __userErrors = userErrors;
    // userErrors is a non-null list of non-null UserError, so the response must supply a list,
    // possibly empty, with no null entries.
    cashTrackingSessionOpen = CollectionsKt.listOf(new CompiledField.Builder("userErrors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))).selections(userErrors).build());
    __cashTrackingSessionOpen = cashTrackingSessionOpen;
    // Argument and variable names differ in two places: balance is fed from the money variable and
    // pointOfSaleDeviceId from deviceID. Renaming a variable must keep these bindings in step with
    // the variables the operation declares.
    root = CollectionsKt.listOf(new CompiledField.Builder("cashTrackingSessionOpen", CashTrackingSessionOpenPayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("balance", new CompiledVariable("money")).build(), new CompiledArgument.Builder("cashTrackingEnabled", new CompiledVariable("cashTrackingEnabled")).build(), new CompiledArgument.Builder("note", new CompiledVariable("note")).build(), new CompiledArgument.Builder("pointOfSaleDeviceId", new CompiledVariable("deviceID")).build(), new CompiledArgument.Builder("staffMemberId", new CompiledVariable("staffMemberId")).build(), new CompiledArgument.Builder("time", new CompiledVariable("time")).build()})).selections(cashTrackingSessionOpen).build());
    __root = root;
  }

  private CashTrackingSessionOpenMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
