/*
 * Builds the Apollo compiled selection tree for a session negotiation query. The path runs from
 * the root field session to negotiate, which takes its input from the negotiationInput variable
 * and returns a result and a list of errors. The static block builds from the innermost lists
 * outward, and get__root on the single INSTANCE returns the finished root. Proposal fields come
 * from CheckoutProposalSelections, throttled fields from ThrottledSelections and error fields from
 * NegotiationErrorSelections.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.fragment.selections.CheckoutProposalSelections;
import com.garvatro.fragment.selections.NegotiationErrorSelections;
import com.garvatro.fragment.selections.ThrottledSelections;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NegotiationError;
import com.garvatro.type.NegotiationResult;
import com.garvatro.type.NegotiationResultPayload;
import com.garvatro.type.Proposal;
import com.garvatro.type.Session;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CheckoutNegotiateSessionQuerySelections {
  @NotNull
  public static final CheckoutNegotiateSessionQuerySelections INSTANCE = new CheckoutNegotiateSessionQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __sellerProposal;

  @NotNull
  private static final List<CompiledSelection> __onNegotiationResultAvailable;

  @NotNull
  private static final List<CompiledSelection> __onThrottled;

  @NotNull
  private static final List<CompiledSelection> __result;

  @NotNull
  private static final List<CompiledSelection> __onNegotiationError;

  @NotNull
  private static final List<CompiledSelection> __errors;

  @NotNull
  private static final List<CompiledSelection> __negotiate;

  @NotNull
  private static final List<CompiledSelection> __session;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // The seller proposal is read only through a fragment on Proposal whose fields are the root
    // list of CheckoutProposalSelections.
    __sellerProposal = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "Proposal", CollectionsKt.listOf("Proposal")
        ).selections(CheckoutProposalSelections.INSTANCE.get__root()).build()
    );
    __onNegotiationResultAvailable = CollectionsKt.listOf(
        new CompiledField.Builder("sessionToken", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledField.Builder(
            "sellerProposal", new CompiledNotNullType(Proposal.Companion.getType())
        ).selections(__sellerProposal).build()
    );
    __onThrottled = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "Throttled", CollectionsKt.listOf("Throttled")
        ).selections(ThrottledSelections.INSTANCE.get__root()).build()
    );
    // result is polymorphic, and __typename decides which fragment applies. A
    // NegotiationResultAvailable answer yields sessionToken and sellerProposal, while a Throttled
    // answer yields pollUrl and pollAfter by way of __onThrottled.
    __result = CollectionsKt.listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "NegotiationResultAvailable", CollectionsKt.listOf("NegotiationResultAvailable")
        ).selections(__onNegotiationResultAvailable).build(),
        new CompiledFragment.Builder(
            "Throttled", CollectionsKt.listOf("Throttled")
        ).selections(__onThrottled).build()
    );
    // One fragment lists nine possible types for NegotiationError; an error of any of them gets
    // the fields from NegotiationErrorSelections.
    __onNegotiationError = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "NegotiationError", CollectionsKt.listOf(new String[]{
                "AcceptNewTermViolation",
                "ApplyChangeViolation",
                "ConfirmChangeViolation",
                "GenericError",
                "InputValidationError",
                "PendingTermViolation",
                "RemoveTermViolation",
                "UnprocessableTermViolation",
                "UnresolvableTermViolation"
            })
        ).selections(NegotiationErrorSelections.INSTANCE.get__root()).build()
    );
    // As in __result, __typename is read beside the fragment so that each error entry can be
    // matched to one of the nine listed types.
    __errors = CollectionsKt.listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "NegotiationError", CollectionsKt.listOf(new String[]{
                "AcceptNewTermViolation",
                "ApplyChangeViolation",
                "ConfirmChangeViolation",
                "GenericError",
                "InputValidationError",
                "PendingTermViolation",
                "RemoveTermViolation",
                "UnprocessableTermViolation",
                "UnresolvableTermViolation"
            })
        ).selections(__onNegotiationError).build()
    );
    // errors is a non-null list of non-null NegotiationError, so a response with no errors must
    // carry an empty list here rather than null.
    __negotiate = CollectionsKt.listOf(
        new CompiledField.Builder(
            "result", new CompiledNotNullType(NegotiationResult.Companion.getType())
        ).selections(__result).build(),
        new CompiledField.Builder("errors",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NegotiationError.Companion.getType())))).selections(__errors).build()
    );
    // The value of input is not fixed here; it is taken from the negotiationInput variable when
    // the query runs.
    __session = CollectionsKt.listOf(
        new CompiledField.Builder(
            "negotiate", new CompiledNotNullType(NegotiationResultPayload.Companion.getType())
        ).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
            "input", new CompiledVariable("negotiationInput")
        ).build())).selections(__negotiate).build()
    );
    // Each list is a blank static final, and Java rejects reading one by its simple name before it
    // is assigned. This root must therefore come last, and the steps above must run from inner to
    // outer.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
            "session", new CompiledNotNullType(Session.Companion.getType())
        ).selections(__session).build()
    );
  }

  private CheckoutNegotiateSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
