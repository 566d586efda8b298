/*
 * Builds the static selection tree for starting an order session, where a single orderInput
 * variable goes in and only a session token is read back. Unlike the exchange and merchant-driven
 * variants there is no Throttled branch, so a response of any type other than
 * NegotiationResultAvailable selects nothing beyond __typename.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NegotiationResult;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class StartOrderSessionQuerySelections {
  @NotNull
  private static final List<CompiledSelection> __onNegotiationResultAvailable;

  @NotNull
  private static final List<CompiledSelection> __startSession;

  @NotNull
  private static final List<CompiledSelection> __root;

  @NotNull
  public static final StartOrderSessionQuerySelections INSTANCE = new StartOrderSessionQuerySelections();

  static {
    List<CompiledSelection> listOf;
    // The NegotiationResultAvailable branch reads just the non-null sessionToken string.
    listOf = CollectionsKt.listOf(new CompiledField.Builder("sessionToken", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    __onNegotiationResultAvailable = listOf;
    CompiledField build = new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build();
    // The fragment lists one possible type, equal to its type condition, so it applies only when
    // __typename is NegotiationResultAvailable.
    CompiledFragment build2 = new CompiledFragment.Builder("NegotiationResultAvailable", CollectionsKt.listOf("NegotiationResultAvailable")).selections(listOf).build();
    __startSession = CollectionsKt.listOf(new CompiledSelection[]{build, build2});
    CompiledField.Builder builder = new CompiledField.Builder("startSession", new CompiledNotNullType(NegotiationResult.Companion.getType()));
    // orderInput is bound whole as the value of input.sessionType.order; unlike the other
    // variants, its inner keys are not spelled out in this tree.
    CompiledArgument argument = new CompiledArgument.Builder("input", MapsKt.mapOf(TuplesKt.to("sessionType", MapsKt.mapOf(TuplesKt.to("order", new CompiledVariable("orderInput")))))).build();
    __root = CollectionsKt.listOf(builder.arguments(CollectionsKt.listOf(argument)).selections(__startSession).build());
  }

  private StartOrderSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
