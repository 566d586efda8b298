/*
 * Builds the static selection tree for starting a merchant-driven session, where startSession
 * takes a single token variable and answers with either a session token or a throttled state. The
 * static block builds the field and fragment lists leaf first and pulls the throttled selections
 * from the shared ThrottledSelections root, which is read while this class initializes.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.fragment.selections.ThrottledSelections;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NegotiationResult;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class StartSessionQuerySelections {
  @NotNull
  private static final List<CompiledSelection> __onNegotiationResultAvailable;

  @NotNull
  private static final List<CompiledSelection> __onThrottled;

  @NotNull
  private static final List<CompiledSelection> __startSession;

  @NotNull
  private static final List<CompiledSelection> __root;

  @NotNull
  public static final StartSessionQuerySelections INSTANCE = new StartSessionQuerySelections();

  static {
    List<CompiledSelection> listOf;
    // A successful negotiation reads only the non-null sessionToken string.
    listOf = CollectionsKt.listOf(new CompiledField.Builder("sessionToken", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    __onNegotiationResultAvailable = listOf;
    // The throttled branch nests a spread of the shared Throttled fragment, and the same list
    // object serves both __onThrottled and the inline fragment built below.
    List<CompiledSelection> listOf3 = CollectionsKt.listOf(new CompiledFragment.Builder("Throttled", CollectionsKt.listOf("Throttled")).selections(ThrottledSelections.INSTANCE.get__root()).build());
    __onThrottled = listOf3;
    CompiledField build = new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build();
    CompiledFragment build2 = new CompiledFragment.Builder("NegotiationResultAvailable", CollectionsKt.listOf("NegotiationResultAvailable")).selections(listOf).build();
    CompiledFragment build3 = new CompiledFragment.Builder("Throttled", CollectionsKt.listOf("Throttled")).selections(listOf3).build();
    // __typename leads the list so the runtime can match it against NegotiationResultAvailable or
    // Throttled.
    List<CompiledSelection> listOf4 = CollectionsKt.listOf(new CompiledSelection[]{build, build2, build3});
    __startSession = listOf4;
    CompiledField.Builder builder = new CompiledField.Builder("startSession", new CompiledNotNullType(NegotiationResult.Companion.getType()));
    // The token variable sits at input.sessionType.merchantDriven.token; e.g. token "a" gives
    // input: {sessionType: {merchantDriven: {token: "a"}}}.
    builder.arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", MapsKt.mapOf(TuplesKt.to("sessionType", MapsKt.mapOf(TuplesKt.to("merchantDriven", MapsKt.mapOf(TuplesKt.to("token", new CompiledVariable("token")))))))).build()));
    __root = CollectionsKt.listOf(builder.selections(listOf4).build());
  }

  private StartSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
