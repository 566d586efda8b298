/*
 * Describes the full selection tree for the submitForCompletion mutation field as Apollo
 * CompiledSelection objects, built once in the static block and handed out by get__root. The field
 * takes attemptToken and input from the operation's variables and returns a non-null result. That
 * result's concrete type picks one of six branches: three carrying a receipt, one with throttling
 * details, one with a failure reason, and one with a rejection holding a seller proposal and
 * negotiation errors. Branches are assembled bottom-up, so each list exists before a parent refers
 * to it.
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
import com.garvatro.fragment.selections.ReceiptSelections;
import com.garvatro.fragment.selections.ThrottledSelections;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.NegotiationError;
import com.garvatro.type.Proposal;
import com.garvatro.type.Receipt;
import com.garvatro.type.SubmitForCompletionResult;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SubmitForCompletionQueryMutationSelections {
   @NotNull
   public static final SubmitForCompletionQueryMutationSelections INSTANCE = new SubmitForCompletionQueryMutationSelections();
   @NotNull
   private static final List<CompiledSelection> __receipt;
   @NotNull
   private static final List<CompiledSelection> __onSubmitSuccess;
   @NotNull
   private static final List<CompiledSelection> __receipt1;
   @NotNull
   private static final List<CompiledSelection> __onSubmitAlreadyAccepted;
   @NotNull
   private static final List<CompiledSelection> __receipt2;
   @NotNull
   private static final List<CompiledSelection> __onSubmittedForCompletion;
   @NotNull
   private static final List<CompiledSelection> __onThrottled;
   @NotNull
   private static final List<CompiledSelection> __onSubmitFailed;
   @NotNull
   private static final List<CompiledSelection> __sellerProposal;
   @NotNull
   private static final List<CompiledSelection> __onAcceptNewTermViolation;
   @NotNull
   private static final List<CompiledSelection> __onConfirmChangeViolation;
   @NotNull
   private static final List<CompiledSelection> __onUnprocessableTermViolation;
   @NotNull
   private static final List<CompiledSelection> __onUnresolvableTermViolation;
   @NotNull
   private static final List<CompiledSelection> __errors;
   @NotNull
   private static final List<CompiledSelection> __onSubmitRejected;
   @NotNull
   private static final List<CompiledSelection> __submitForCompletion;
   @NotNull
   private static final List<CompiledSelection> __root;

   private SubmitForCompletionQueryMutationSelections() {
   }

   static {
      // One alias serves every non-null __typename field and the SubmitFailed reason.
      GraphQLString.Companion stringType = GraphQLString.Companion;
      CompiledSelection[] selections = new CompiledSelection[2];
      // __typename is read next to the Receipt fragment so the response names its concrete type,
      // which is what the fragment's possible types are matched against.
      selections[0] = (new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build();
      // Receipt has six possible concrete types; a response whose __typename is any of them gets
      // the ReceiptSelections fields.
      CompiledFragment.Builder fragmentBuilder = new CompiledFragment.Builder("Receipt", CollectionsKt.listOf(new String[]{"ActionRequiredReceipt", "FailedReceipt", "ProcessedReceipt", "ProcessingReceipt", "ReceiptNotFound", "WaitingReceipt"}));
      // Kept in a local and reused for all three receipt lists.
      ReceiptSelections receiptSelections = ReceiptSelections.INSTANCE;
      selections[1] = fragmentBuilder.selections(receiptSelections.get__root()).build();
      // This list serves the SubmitSuccess branch; __receipt1 and __receipt2 below are built the
      // same way for the other two receipt branches.
      __receipt = CollectionsKt.listOf(selections);
      Receipt.Companion receiptType = Receipt.Companion;
      // SubmitSuccess selects only a non-null receipt, filled by __receipt.
      __onSubmitSuccess = CollectionsKt.listOf((new CompiledField.Builder("receipt", new CompiledNotNullType(receiptType.getType()))).selections(__receipt).build());
      // A fresh array is allocated rather than reusing the slots of the one __receipt was built
      // from.
      selections = new CompiledSelection[2];
      selections[0] = (new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build();
      fragmentBuilder = new CompiledFragment.Builder("Receipt", CollectionsKt.listOf(new String[]{"ActionRequiredReceipt", "FailedReceipt", "ProcessedReceipt", "ProcessingReceipt", "ReceiptNotFound", "WaitingReceipt"}));
      selections[1] = fragmentBuilder.selections(receiptSelections.get__root()).build();
      __receipt1 = CollectionsKt.listOf(selections);
      // SubmitAlreadyAccepted gets the same receipt shape, through its own list __receipt1.
      __onSubmitAlreadyAccepted = CollectionsKt.listOf((new CompiledField.Builder("receipt", new CompiledNotNullType(receiptType.getType()))).selections(__receipt1).build());
      selections = new CompiledSelection[2];
      selections[0] = (new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build();
      fragmentBuilder = new CompiledFragment.Builder("Receipt", CollectionsKt.listOf(new String[]{"ActionRequiredReceipt", "FailedReceipt", "ProcessedReceipt", "ProcessingReceipt", "ReceiptNotFound", "WaitingReceipt"}));
      selections[1] = fragmentBuilder.selections(receiptSelections.get__root()).build();
      __receipt2 = CollectionsKt.listOf(selections);
      // Third identical receipt branch, for SubmittedForCompletion.
      __onSubmittedForCompletion = CollectionsKt.listOf((new CompiledField.Builder("receipt", new CompiledNotNullType(receiptType.getType()))).selections(__receipt2).build());
      // Throttled fields come from ThrottledSelections through a fragment on Throttled.
      __onThrottled = CollectionsKt.listOf((new CompiledFragment.Builder("Throttled", CollectionsKt.listOf("Throttled"))).selections(ThrottledSelections.INSTANCE.get__root()).build());
      // SubmitFailed reads just one non-null reason string.
      __onSubmitFailed = CollectionsKt.listOf((new CompiledField.Builder("reason", new CompiledNotNullType(stringType.getType()))).build());
      // The seller proposal's fields come from ProposalSelections through a fragment on Proposal.
      __sellerProposal = CollectionsKt.listOf((new CompiledFragment.Builder("Proposal", CollectionsKt.listOf("Proposal"))).selections(ProposalSelections.INSTANCE.get__root()).build());
      // This builder serves only __onAcceptNewTermViolation; the next three lists rebuild the same
      // nine-type NegotiationError fragment over the same shared root.
      fragmentBuilder = new CompiledFragment.Builder("NegotiationError", CollectionsKt.listOf(new String[]{"AcceptNewTermViolation", "ApplyChangeViolation", "ConfirmChangeViolation", "GenericError", "InputValidationError", "PendingTermViolation", "RemoveTermViolation", "UnprocessableTermViolation", "UnresolvableTermViolation"}));
      NegotiationErrorSelections negotiationErrorSelections = NegotiationErrorSelections.INSTANCE;
      __onAcceptNewTermViolation = CollectionsKt.listOf(fragmentBuilder.selections(negotiationErrorSelections.get__root()).build());
      __onConfirmChangeViolation = CollectionsKt.listOf((new CompiledFragment.Builder("NegotiationError", CollectionsKt.listOf(new String[]{"AcceptNewTermViolation", "ApplyChangeViolation", "ConfirmChangeViolation", "GenericError", "InputValidationError", "PendingTermViolation", "RemoveTermViolation", "UnprocessableTermViolation", "UnresolvableTermViolation"}))).selections(negotiationErrorSelections.get__root()).build());
      __onUnprocessableTermViolation = CollectionsKt.listOf((new CompiledFragment.Builder("NegotiationError", CollectionsKt.listOf(new String[]{"AcceptNewTermViolation", "ApplyChangeViolation", "ConfirmChangeViolation", "GenericError", "InputValidationError", "PendingTermViolation", "RemoveTermViolation", "UnprocessableTermViolation", "UnresolvableTermViolation"}))).selections(negotiationErrorSelections.get__root()).build());
      __onUnresolvableTermViolation = CollectionsKt.listOf((new CompiledFragment.Builder("NegotiationError", CollectionsKt.listOf(new String[]{"AcceptNewTermViolation", "ApplyChangeViolation", "ConfirmChangeViolation", "GenericError", "InputValidationError", "PendingTermViolation", "RemoveTermViolation", "UnprocessableTermViolation", "UnresolvableTermViolation"}))).selections(negotiationErrorSelections.get__root()).build());
      // Every errors element selects __typename, but the NegotiationError fields are added only
      // through the four violation fragments. An element whose __typename is GenericError, for
      // example, matches none of them and yields just __typename.
      selections = new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build(), (new CompiledFragment.Builder("AcceptNewTermViolation", CollectionsKt.listOf("AcceptNewTermViolation"))).selections(__onAcceptNewTermViolation).build(), (new CompiledFragment.Builder("ConfirmChangeViolation", CollectionsKt.listOf("ConfirmChangeViolation"))).selections(__onConfirmChangeViolation).build(), (new CompiledFragment.Builder("UnprocessableTermViolation", CollectionsKt.listOf("UnprocessableTermViolation"))).selections(__onUnprocessableTermViolation).build(), (new CompiledFragment.Builder("UnresolvableTermViolation", CollectionsKt.listOf("UnresolvableTermViolation"))).selections(__onUnresolvableTermViolation).build()};
      __errors = CollectionsKt.listOf(selections);
      // sellerProposal is non-null, and errors reads as [NegotiationError!]!, so neither the list
      // nor its elements may be null.
      selections = new CompiledSelection[]{(new CompiledField.Builder("sellerProposal", new CompiledNotNullType(Proposal.Companion.getType()))).selections(__sellerProposal).build(), (new CompiledField.Builder("errors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NegotiationError.Companion.getType()))))).selections(__errors).build()};
      __onSubmitRejected = CollectionsKt.listOf(selections);
      // This is the top-level choice: __typename plus one fragment per result type, each with a
      // single distinct possible type, so at most one branch's fields apply to a given response.
      selections = new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build(), (new CompiledFragment.Builder("SubmitSuccess", CollectionsKt.listOf("SubmitSuccess"))).selections(__onSubmitSuccess).build(), (new CompiledFragment.Builder("SubmitAlreadyAccepted", CollectionsKt.listOf("SubmitAlreadyAccepted"))).selections(__onSubmitAlreadyAccepted).build(), (new CompiledFragment.Builder("SubmittedForCompletion", CollectionsKt.listOf("SubmittedForCompletion"))).selections(__onSubmittedForCompletion).build(), (new CompiledFragment.Builder("Throttled", CollectionsKt.listOf("Throttled"))).selections(__onThrottled).build(), (new CompiledFragment.Builder("SubmitFailed", CollectionsKt.listOf("SubmitFailed"))).selections(__onSubmitFailed).build(), (new CompiledFragment.Builder("SubmitRejected", CollectionsKt.listOf("SubmitRejected"))).selections(__onSubmitRejected).build()};
      __submitForCompletion = CollectionsKt.listOf(selections);
      // The result type is non-null, so the mutation field itself may not come back null.
      CompiledField.Builder rootBuilder = new CompiledField.Builder("submitForCompletion", new CompiledNotNullType(SubmitForCompletionResult.Companion.getType()));
      // Both arguments are CompiledVariable references, resolved from the operation's variables
      // named attemptToken and input rather than fixed here as literals.
      CompiledArgument[] arguments = new CompiledArgument[]{(new CompiledArgument.Builder("attemptToken", new CompiledVariable("attemptToken"))).build(), (new CompiledArgument.Builder("input", new CompiledVariable("input"))).build()};
      // The root is a one-element list holding the submitForCompletion field with its arguments
      // and all its branches.
      __root = CollectionsKt.listOf(rootBuilder.arguments(CollectionsKt.listOf(arguments)).selections(__submitForCompletion).build());
   }

   /**
    * Returns the same list built in the static block on every call, so all callers share it.
    */
   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }
}
