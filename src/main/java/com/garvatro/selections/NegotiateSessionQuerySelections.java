/*
 * Builds the Apollo compiled selection tree for a session negotiation query whose seller proposal
 * uses the fields from ProposalSelections. The root field session leads to negotiate, called with
 * input from the negotiationInput variable, which returns a result and a list of errors. The
 * static block creates the nested lists leaf first, and get__root on the single INSTANCE hands
 * back the finished root. Throttled fields are taken from ThrottledSelections and error fields
 * from NegotiationErrorSelections.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.fragment.selections.NegotiationErrorSelections;
import com.garvatro.fragment.selections.ProposalSelections;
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

public final class NegotiateSessionQuerySelections {
  @NotNull
  public static final NegotiateSessionQuerySelections INSTANCE = new NegotiateSessionQuerySelections();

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
    // sellerProposal is read through a single fragment on Proposal, filled with the root list of
    // ProposalSelections.
    __sellerProposal = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "Proposal", CollectionsKt.listOf("Proposal")
        ).selections(ProposalSelections.INSTANCE.get__root()).build()
    );
    __onNegotiationResultAvailable = CollectionsKt.listOf(
        new CompiledField.Builder("sessionToken", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledField.Builder(
            "sellerProposal", new CompiledNotNullType(Proposal.Companion.getType())
        ).selections(__sellerProposal).build()
    );
    // Wraps the ThrottledSelections fields in a Throttled fragment, which __result then nests in
    // another Throttled fragment.
    __onThrottled = CollectionsKt.listOf(
        new CompiledFragment.Builder(
            "Throttled", CollectionsKt.listOf("Throttled")
        ).selections(ThrottledSelections.INSTANCE.get__root()).build()
    );
    // The response's __typename selects the branch. A NegotiationResultAvailable result gives
    // sessionToken and sellerProposal, and a Throttled result gives pollUrl and pollAfter.
    __result = CollectionsKt.listOf(
        new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder(
            "NegotiationResultAvailable", CollectionsKt.listOf("NegotiationResultAvailable")
        ).selections(__onNegotiationResultAvailable).build(),
        new CompiledFragment.Builder(
            "Throttled", CollectionsKt.listOf("Throttled")
        ).selections(__onThrottled).build()
    );
    // The fragment names nine possible types for NegotiationError, and each of them is read with
    // the NegotiationErrorSelections fields.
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
    // __typename sits beside the fragment so each entry in errors can be matched to one of the
    // nine listed types.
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
    // errors is typed as a non-null list of non-null NegotiationError, so a response without
    // errors carries an empty list.
    __negotiate = CollectionsKt.listOf(
        new CompiledField.Builder(
            "result", new CompiledNotNullType(NegotiationResult.Companion.getType())
        ).selections(__result).build(),
        new CompiledField.Builder("errors",
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NegotiationError.Companion.getType())))).selections(__errors).build()
    );
    // The input argument's value comes from the negotiationInput variable given when the query
    // runs, not from a constant here.
    __session = CollectionsKt.listOf(
        new CompiledField.Builder(
            "negotiate", new CompiledNotNullType(NegotiationResultPayload.Companion.getType())
        ).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
            "input", new CompiledVariable("negotiationInput")
        ).build())).selections(__negotiate).build()
    );
    // Java refuses to read a blank static final by simple name before it is assigned, so this root
    // comes last and each list above is built before the one that nests it.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
            "session", new CompiledNotNullType(Session.Companion.getType())
        ).selections(__session).build()
    );
  }

  private NegotiateSessionQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
