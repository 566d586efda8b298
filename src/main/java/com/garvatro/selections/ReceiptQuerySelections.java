/*
 * Builds, once at class initialization, the Apollo selection tree for a query that reads one
 * receipt by its id and a session token. The static block assembles the tree bottom-up: leaf field
 * lists come first, then the lists that nest them, so each list is already assigned when a parent
 * builder takes it. The top-level receipt field branches on its concrete type through inline
 * fragments, each with its own field list. get__root on the single INSTANCE hands out the finished
 * root list.
 */
package com.garvatro.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.OrderCreationStatus;
import com.garvatro.type.OrderIdentity;
import com.garvatro.type.PaymentErrorCode;
import com.garvatro.type.PurchaseOrderProcessingError;
import com.garvatro.type.Receipt;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ReceiptQuerySelections {
  @NotNull
  private static final List<CompiledSelection> __onProcessingReceipt;

  @NotNull
  private static final List<CompiledSelection> __orderCreationStatus;

  @NotNull
  private static final List<CompiledSelection> __onOrderCreationSucceeded;

  @NotNull
  private static final List<CompiledSelection> __orderIdentity;

  @NotNull
  private static final List<CompiledSelection> __onProcessedReceipt;

  @NotNull
  private static final List<CompiledSelection> __onFailedReceipt;

  @NotNull
  private static final List<CompiledSelection> __onPaymentFailed;

  @NotNull
  private static final List<CompiledSelection> __processingError;

  @NotNull
  private static final List<CompiledSelection> __onReceiptNotFound;

  @NotNull
  private static final List<CompiledSelection> __onWaitingReceipt;

  @NotNull
  private static final List<CompiledSelection> __receipt;

  @NotNull
  private static final List<CompiledSelection> __root;

  /**
   * Sole instance, since the constructor is private; it holds no state of its own, so all the data
   * lives in the static lists.
   */
  @NotNull
  public static final ReceiptQuerySelections INSTANCE = new ReceiptQuerySelections();

  static {
    // Only a receipt still in processing carries pollDelay, a non-null Int read inside the
    // ProcessingReceipt branch.
    __onProcessingReceipt = CollectionsKt.listOf(new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());
    // Success of order creation is recognised by its type alone, so this branch asks for nothing
    // beyond __typename.
    __onOrderCreationSucceeded = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    // This line reads __onOrderCreationSucceeded, so that list has to be assigned first even
    // though the fields are declared in another order. The outer __typename is what lets the
    // runtime decide whether the OrderCreationSucceeded fragment applies.
    __orderCreationStatus = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("OrderCreationSucceeded", CollectionsKt.listOf("OrderCreationSucceeded")).selections(__onOrderCreationSucceeded).build()});
    __orderIdentity = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    // A processed receipt yields three non-null fields: the creation status with its nested type
    // check, the order identity reduced to its id, and the receipt's own id.
    __onProcessedReceipt = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("orderCreationStatus", new CompiledNotNullType(OrderCreationStatus.Companion.getType())).selections(__orderCreationStatus).build(), new CompiledField.Builder("orderIdentity", new CompiledNotNullType(OrderIdentity.Companion.getType())).selections(__orderIdentity).build(), new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build()});
    __onPaymentFailed = CollectionsKt.listOf(new CompiledField.Builder("code", new CompiledNotNullType(PaymentErrorCode.Companion.getType())).build());
    // Within a processing error, only the PaymentFailed case reads more than the type name, namely
    // its non-null code from PaymentErrorCode.
    __processingError = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("PaymentFailed", CollectionsKt.listOf("PaymentFailed")).selections(__onPaymentFailed).build()});
    __onFailedReceipt = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("processingError", new CompiledNotNullType(PurchaseOrderProcessingError.Companion.getType())).selections(__processingError).build()});
    // Not-found and waiting receipts carry no data beyond __typename, so callers tell them apart
    // by that name only.
    __onReceiptNotFound = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    __onWaitingReceipt = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    // Each fragment lists a single possible type equal to its type condition, so at most one
    // branch matches a given __typename; for example a __typename of FailedReceipt selects
    // processingError and nothing from the other four branches.
    __receipt = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("ProcessingReceipt", CollectionsKt.listOf("ProcessingReceipt")).selections(__onProcessingReceipt).build(), new CompiledFragment.Builder("ProcessedReceipt", CollectionsKt.listOf("ProcessedReceipt")).selections(__onProcessedReceipt).build(), new CompiledFragment.Builder("FailedReceipt", CollectionsKt.listOf("FailedReceipt")).selections(__onFailedReceipt).build(), new CompiledFragment.Builder("ReceiptNotFound", CollectionsKt.listOf("ReceiptNotFound")).selections(__onReceiptNotFound).build(), new CompiledFragment.Builder("WaitingReceipt", CollectionsKt.listOf("WaitingReceipt")).selections(__onWaitingReceipt).build()});
    CompiledField.Builder builder2 = new CompiledField.Builder("receipt", new CompiledNotNullType(Receipt.Companion.getType()));
    // Two arguments in order: receiptId, bound directly to the receiptId variable, and
    // sessionInput, an input object literal whose single key takes the sessionToken variable.
    CompiledArgument[] compiledArgumentArr = new CompiledArgument[2];
    compiledArgumentArr[0] = new CompiledArgument.Builder("receiptId", new CompiledVariable("receiptId")).build();
    // Example: variables receiptId "r1" and sessionToken "t9" resolve to receipt(receiptId: "r1",
    // sessionInput: {sessionToken: "t9"}).
    compiledArgumentArr[1] = new CompiledArgument.Builder("sessionInput", MapsKt.mapOf(TuplesKt.to("sessionToken", new CompiledVariable("sessionToken")))).build();
    __root = CollectionsKt.listOf(builder2.arguments(CollectionsKt.listOf(compiledArgumentArr)).selections(__receipt).build());
  }

  private ReceiptQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
