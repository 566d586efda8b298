/*
 * Builds the field tree for a query that reads the remoteObjectId of the TeldeDor location chosen
 * by the locationId variable, under retailPrivateData. The three lists are static constants built
 * child-first during class initialization and returned through INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLString;
import com.admin.type.RetailPrivateData;
import com.admin.type.RetailTeldeDorLocation;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TeldeDorLocationQuerySelections {
  @NotNull
  public static final TeldeDorLocationQuerySelections INSTANCE = new TeldeDorLocationQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __teldeDorLocation = CollectionsKt.listOf(new CompiledField.Builder("remoteObjectId", GraphQLString.Companion.getType()).build());

  /**
   * Both teldeDorLocation and its remoteObjectId have bare types, so either may be null and
   * readers must check each level.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("teldeDorLocation", RetailTeldeDorLocation.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(__teldeDorLocation).build());

  /**
   * Only this root level is declared non-null.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private TeldeDorLocationQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
