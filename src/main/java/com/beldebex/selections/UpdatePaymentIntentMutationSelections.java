/*
 * Defines the response shape for updating a payment intent, binding the mutation's
 * paymentIntentToken and paymentMethodDetails arguments to operation variables of the same names.
 * Nested lists are built bottom-up in static initialisers and exposed through get__root on the
 * shared INSTANCE.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.TeldeDorPaymentIntent;
import com.beldebex.type.TeldeDorPaymentIntentUpdatePayload;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Selection tree for the teldeDorPaymentIntentUpdate mutation. It reads back only the token
 * and capture method of the payment intent.
 */
public final class UpdatePaymentIntentMutationSelections {
  @NotNull
  public static final UpdatePaymentIntentMutationSelections INSTANCE = new UpdatePaymentIntentMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __paymentIntent = CollectionsKt.listOf(new CompiledField.Builder("token", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("captureMethod", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __teldeDorPaymentIntentUpdate = CollectionsKt.listOf(new CompiledField.Builder("paymentIntent", TeldeDorPaymentIntent.Companion.getType()).selections(__paymentIntent).build());

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("teldeDorPaymentIntentUpdate", TeldeDorPaymentIntentUpdatePayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("paymentIntentToken", new CompiledVariable("paymentIntentToken")).build(), new CompiledArgument.Builder("paymentMethodDetails", new CompiledVariable("paymentMethodDetails")).build())).selections(__teldeDorPaymentIntentUpdate).build());

  private UpdatePaymentIntentMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
