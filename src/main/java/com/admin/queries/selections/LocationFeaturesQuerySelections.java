/*
 * Describes the selection tree for a query that looks up one location by the id variable and reads
 * its list of features. Lists are assigned leaf first so each parent can nest the one before it,
 * and get__root hands out the root from the singleton.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.Location;
import com.admin.type.LocationFeature;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class LocationFeaturesQuerySelections {
  @NotNull
  public static final LocationFeaturesQuerySelections INSTANCE = new LocationFeaturesQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __features;

  @NotNull
  private static final List<CompiledSelection> __location;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Each feature carries a non-null locationId and a non-null featureName.
    __features = CollectionsKt.listOf(
        new CompiledField.Builder(
          "locationId",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "featureName",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );
    // features is itself nullable, though its entries are not, so a location may answer with null,
    // an empty list or a list of features.
    __location = CollectionsKt.listOf(
        new CompiledField.Builder(
          "features",
          new CompiledListType(new CompiledNotNullType(LocationFeature.Companion.getType()))
        )
        .selections(__features)
        .build()
      );
    // location is nullable, so an id that matches nothing can yield null; its id argument comes
    // from the id variable.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
          "location",
          Location.Companion.getType()
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "id",
          new CompiledVariable("id")
        ).build()))
        .selections(__location)
        .build()
      );
  }

  private LocationFeaturesQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
