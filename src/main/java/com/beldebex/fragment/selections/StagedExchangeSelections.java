/*
 * Describes the fields read for a staged exchange: a required id, type and token, plus an optional
 * checkout from which only the id is selected. The checkout list is declared before __root because
 * static fields initialise in textual order. get__root() hands out that one shared list.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.Checkout;
import com.beldebex.type.ExchangeV2Type;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StagedExchangeSelections {
  @NotNull
  public static final StagedExchangeSelections INSTANCE = new StagedExchangeSelections();

  private static final List<CompiledSelection> __checkout = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());

  /**
   * checkout is the only nullable field here, so a staged exchange without a checkout still
   * matches this shape.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
      new CompiledField.Builder("type", new CompiledNotNullType(ExchangeV2Type.Companion.getType())).build(),
      new CompiledField.Builder("token", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("checkout", Checkout.Companion.getType()).selections(__checkout).build());

  private StagedExchangeSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
