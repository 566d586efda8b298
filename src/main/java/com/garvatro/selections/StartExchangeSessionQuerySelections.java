/*
 * Builds the static selection tree for starting an exchange session, where startSession receives
 * one nested input object and answers with either a negotiation result or a throttled state. The
 * static block builds field and fragment lists leaf first. Two of them reuse root lists from the
 * shared Proposal and Throttled fragment selection classes, which are read while this class
 * initializes.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.fragment.selections.ProposalSelections;
import com.garvatro.fragment.selections.ThrottledSelections;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NegotiationResult;
import com.garvatro.type.Proposal;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class StartExchangeSessionQuerySelections {
  @NotNull
  private static final List<CompiledSelection> __sellerProposal;

  @NotNull
  private static final List<CompiledSelection> __onNegotiationResultAvailable;

  @NotNull
  private static final List<CompiledSelection> __onThrottled;

  @NotNull
  private static final List<CompiledSelection> __startSession;

  @NotNull
  private static final List<CompiledSelection> __root;

  @NotNull
  public static final StartExchangeSessionQuerySelections INSTANCE = new StartExchangeSessionQuerySelections();

  static {
    // The seller proposal is read through the shared Proposal fragment; its fields come from
    // ProposalSelections rather than being listed here.
    __sellerProposal = CollectionsKt.listOf(new CompiledFragment.Builder("Proposal", CollectionsKt.listOf("Proposal")).selections(ProposalSelections.INSTANCE.get__root()).build());
    CompiledField build = new CompiledField.Builder("sessionToken", new CompiledNotNullType(GraphQLString.Companion.getType())).build();
    CompiledField.Builder builder = new CompiledField.Builder("sellerProposal", new CompiledNotNullType(Proposal.Companion.getType()));
    builder.selections(__sellerProposal);
    // A successful negotiation returns the session token together with the non-null seller
    // proposal.
    __onNegotiationResultAvailable = CollectionsKt.listOf(new CompiledField[]{build, builder.build()});
    // The throttled branch holds a spread of the shared Throttled fragment; the same list object
    // is stored in __onThrottled and reused for the inline fragment below.
    List<CompiledSelection> listOf3 = CollectionsKt.listOf(new CompiledFragment.Builder("Throttled", CollectionsKt.listOf("Throttled")).selections(ThrottledSelections.INSTANCE.get__root()).build());
    __onThrottled = listOf3;
    CompiledField build2 = new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build();
    CompiledFragment build3 = new CompiledFragment.Builder("NegotiationResultAvailable", CollectionsKt.listOf("NegotiationResultAvailable")).selections(__onNegotiationResultAvailable).build();
    CompiledFragment build4 = new CompiledFragment.Builder("Throttled", CollectionsKt.listOf("Throttled")).selections(listOf3).build();
    // __typename leads the list and is what the runtime compares against the two type conditions
    // to choose a branch.
    List<CompiledSelection> listOf4 = CollectionsKt.listOf(new CompiledSelection[]{build2, build3, build4});
    __startSession = listOf4;
    CompiledField.Builder builder2 = new CompiledField.Builder("startSession", new CompiledNotNullType(NegotiationResult.Companion.getType()));
    // The three variables sit three levels deep under input.sessionType.exchange; e.g. token "a",
    // receiptId "r1" and checkoutSessionIdentifier "c" yield input: {sessionType: {exchange:
    // {token: "a", receiptId: "r1", checkoutSessionIdentifier: "c"}}}.
    builder2.arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", MapsKt.mapOf(TuplesKt.to("sessionType", MapsKt.mapOf(TuplesKt.to("exchange", MapsKt.mapOf(TuplesKt.to("token", new CompiledVariable("token")), TuplesKt.to("receiptId", new CompiledVariable("receiptId")), TuplesKt.to("checkoutSessionIdentifier", new CompiledVariable("checkoutSessionIdentifier")))))))).build()));
    __root = CollectionsKt.listOf(builder2.selections(listOf4).build());
  }

  private StartExchangeSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
