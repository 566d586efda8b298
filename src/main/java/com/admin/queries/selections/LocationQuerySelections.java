/*
 * Describes, as Apollo compiled selections, a query that fetches one location by the $id variable
 * with its id, active flag and one metafield chosen by fixed key and namespace arguments. The
 * static block assigns the metafield list first, then the location list that nests it, then the
 * root, because each parent reads its child list when it is built. The lists are created once per
 * class load and shared through INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.Location;
import com.admin.type.Metafield;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class LocationQuerySelections {
  @NotNull
  public static final LocationQuerySelections INSTANCE = new LocationQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __metafield;

  @NotNull
  private static final List<CompiledSelection> __location;

  @NotNull
  private static final List<CompiledSelection> __root;

  private LocationQuerySelections() {
  }

  static {
    // Once the metafield exists, its id, key and value are all non-null.
    __metafield = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("value", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    // key and namespace are string literals rather than variables, so this query can only read
    // that one metafield. The metafield field is nullable, so a location without it returns null
    // there while id and isActive still arrive.
    __location = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("isActive", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("metafield", Metafield.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("key", "location_locale").build(), new CompiledArgument.Builder("namespace", "com.shopify.pos").build())).selections(__metafield).build());
    __root = CollectionsKt.listOf(new CompiledField.Builder("location", Location.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(__location).build());
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
