/*
 * Provides the selection tree for the retailTeldeDorCompleteAutomaticCapturePayment mutation. It
 * takes one argument, checkoutSessionIdentifier, from the variable of the same name. From the
 * payload it reads a nullable job, with its id and done flag, and a non-null list of user errors,
 * each with an optional code and a required message. The static block builds the job and
 * userErrors lists before the payload list that nests them, then wraps that in the root returned
 * by get__root().
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.Job;
import com.beldebex.type.RetailTeldeDorCompleteAutomaticCapturePaymentPayload;
import com.beldebex.type.RetailTeldeDorCompleteAutomaticCapturePaymentUserError;
import com.beldebex.type.RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CompleteAutomaticCapturePaymentMutationSelections {
  @NotNull
  public static final CompleteAutomaticCapturePaymentMutationSelections INSTANCE = new CompleteAutomaticCapturePaymentMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __job;

  @NotNull
  private static final List<CompiledSelection> __userErrors;

  @NotNull
  private static final List<CompiledSelection> __retailTeldeDorCompleteAutomaticCapturePayment;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> job;
    List<CompiledSelection> userErrors;
    List<CompiledSelection> completeAutomaticCapturePayment;
    List<CompiledSelection> root;
    // Both job fields are non-null, so whenever a job is present the response must give its id and
    // a done boolean.
    job = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("done", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build()});
    __job = job;
    // code has no non-null wrapper and may be null on an error, while message is always required.
    userErrors = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("code", RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode.Companion.getType()).build(), new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build()});
    __userErrors = userErrors;
    // job itself is nullable, while userErrors is a non-null list of non-null entries, so the
    // payload must include a list, possibly empty.
    completeAutomaticCapturePayment = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("job", Job.Companion.getType()).selections(job).build(), new CompiledField.Builder("userErrors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailTeldeDorCompleteAutomaticCapturePaymentUserError.Companion.getType())))).selections(userErrors).build()});
    // The local completeAutomaticCapturePayment and the static field named after the full mutation
    // hold the same list.
    __retailTeldeDorCompleteAutomaticCapturePayment = completeAutomaticCapturePayment;
    // The payload type is nullable, so a null root field still matches this shape.
    root = CollectionsKt.listOf(new CompiledField.Builder("retailTeldeDorCompleteAutomaticCapturePayment", RetailTeldeDorCompleteAutomaticCapturePaymentPayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("checkoutSessionIdentifier", new CompiledVariable("checkoutSessionIdentifier")).build())).selections(completeAutomaticCapturePayment).build());
    __root = root;
  }

  private CompleteAutomaticCapturePaymentMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
