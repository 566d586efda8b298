/*
 * Builds the Apollo compiled selection tree for a draft checkout negotiation query. The root field
 * session leads to negotiate, whose input argument is bound to the negotiationInput variable, and
 * negotiate returns a polymorphic result plus a non-null list of errors. The static block assigns
 * the nested lists from the leaves up to __root, which get__root on the single INSTANCE returns.
 * The proposal fields come from DraftCheckoutProposalSelections, and the throttled and error
 * fields from ThrottledSelections and NegotiationErrorSelections.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.fragment.selections.DraftCheckoutProposalSelections;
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

public final class DraftCheckoutNegotiateSessionQuerySelections {
  @NotNull
  public static final DraftCheckoutNegotiateSessionQuerySelections INSTANCE = new DraftCheckoutNegotiateSessionQuerySelections();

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
    // The seller proposal's fields are whatever the root list of DraftCheckoutProposalSelections
    // selects, applied through a fragment on Proposal.
    __sellerProposal = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "Proposal", CollectionsKt.listOf("Proposal")
        ).selections(DraftCheckoutProposalSelections.INSTANCE.get__root()).build()
    );
    __onNegotiationResultAvailable = CollectionsKt.listOf(
        new CompiledField.Builder("sessionToken", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledField.Builder(
            "sellerProposal", new CompiledNotNullType(Proposal.Companion.getType())
        ).selections(__sellerProposal).build()
    );
    // The Throttled fields from ThrottledSelections sit in this fragment, which __result nests
    // inside a second Throttled fragment.
    __onThrottled = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "Throttled", CollectionsKt.listOf("Throttled")
        ).selections(ThrottledSelections.INSTANCE.get__root()).build()
    );
    // __typename tells which branch of result was returned. For example, a value of
    // NegotiationResultAvailable means sessionToken and sellerProposal are read, and Throttled
    // means pollUrl and pollAfter are read.
    __result = CollectionsKt.listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "NegotiationResultAvailable", CollectionsKt.listOf("NegotiationResultAvailable")
        ).selections(__onNegotiationResultAvailable).build(),
        new CompiledFragment.Builder(
            "Throttled", CollectionsKt.listOf("Throttled")
        ).selections(__onThrottled).build()
    );
    // All nine error kinds are given as possible types of the NegotiationError fragment, so any of
    // them is read with the fields from NegotiationErrorSelections.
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
    // Reading __typename here lets each error in the list be matched against the nine possible
    // types before the fragment's fields are applied.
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
    // Both fields are non-null; errors is a list whose entries are also non-null, so an empty
    // list, not null, stands for no errors.
    __negotiate = CollectionsKt.listOf(
        new CompiledField.Builder(
            "result", new CompiledNotNullType(NegotiationResult.Companion.getType())
        ).selections(__result).build(),
        new CompiledField.Builder("errors",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NegotiationError.Companion.getType())))).selections(__errors).build()
    );
    // negotiate takes its single argument, input, from the negotiationInput variable supplied with
    // the query rather than from a fixed value.
    __session = CollectionsKt.listOf(
        new CompiledField.Builder(
            "negotiate", new CompiledNotNullType(NegotiationResultPayload.Companion.getType())
        ).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
            "input", new CompiledVariable("negotiationInput")
        ).build())).selections(__negotiate).build()
    );
    // Because a blank static final can't be read by simple name before it is assigned, this root
    // must be built after every list it nests, and the order above must stay inner to outer.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
            "session", new CompiledNotNullType(Session.Companion.getType())
        ).selections(__session).build()
    );
  }

  private DraftCheckoutNegotiateSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    // Returns the same list, built once at class load, on every call.
    return __root;
  }
}
