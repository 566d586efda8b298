/*
 * Describes the compiled selections of a mutation that begins a staged exchange: root field
 * exchangeV2Begin reads input from the variable "input" and selects userErrors and stagedExchange.
 * Unlike the other mutations here, the error fields code, field and message are listed directly
 * instead of through the shared UserError fragment, and the list's element type is
 * ExchangeV2UserError. The staged exchange is expanded through the StagedExchange fragment under
 * the type condition StagedExchangeV2.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.StagedExchangeSelections;
import com.beldebex.type.ExchangeV2BeginPayload;
import com.beldebex.type.ExchangeV2UserError;
import com.beldebex.type.ExchangeV2UserErrorCode;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.StagedExchangeV2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Begins a staged exchange.
 **/
public final class ExchangeBeginV2E2EMutationSelections {
  @NotNull
  public static final ExchangeBeginV2E2EMutationSelections INSTANCE = new ExchangeBeginV2E2EMutationSelections();

  /**
   * Only message is non-null; code is nullable, and field is a nullable list whose entries, when
   * present, are non-null strings.
   */
  @NotNull
  private static final List<CompiledSelection> __userErrors = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "code",
      ExchangeV2UserErrorCode.Companion.getType()
    )
    .build(),
  	new CompiledField.Builder(
      "field",
      new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))
    )
    .build(),
  	new CompiledField.Builder(
      "message",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    )
    .build()
  );

  /**
   * The fragment's type condition and its single possible type are both StagedExchangeV2, matching
   * the stagedExchange field type below.
   */
  @NotNull
  private static final List<CompiledSelection> __stagedExchange = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "StagedExchangeV2",
      CollectionsKt.listOf("StagedExchangeV2")
    )
    .selections(StagedExchangeSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * userErrors is [ExchangeV2UserError!]! and stagedExchange is nullable, so a result can carry
   * errors with no staged exchange.
   */
  @NotNull
  private static final List<CompiledSelection> __exchangeV2Begin = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "userErrors",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ExchangeV2UserError.Companion.getType())))
    )
    .selections(__userErrors)
    .build(),
  	new CompiledField.Builder(
      "stagedExchange",
      StagedExchangeV2.Companion.getType()
    )
    .selections(__stagedExchange)
    .build()
  );

  /**
   * The only argument is input, taken from the operation variable of the same name.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "exchangeV2Begin",
      ExchangeV2BeginPayload.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "input",
      new CompiledVariable("input")
    ).build()))
    .selections(__exchangeV2Begin)
    .build()
  );

  private ExchangeBeginV2E2EMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
