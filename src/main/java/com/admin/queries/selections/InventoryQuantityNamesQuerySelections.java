/*
 * Describes the selection tree for an argument-free query that reads the non-null
 * inventoryProperties object and the list of quantity names under it. The static initializer
 * assigns the innermost list first because each parent passes its child list to selections().
 * get__root on the singleton returns the finished tree.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.InventoryProperties;
import com.admin.type.InventoryQuantityName;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class InventoryQuantityNamesQuerySelections {
  @NotNull
  public static final InventoryQuantityNamesQuerySelections INSTANCE = new InventoryQuantityNamesQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __quantityNames;

  @NotNull
  private static final List<CompiledSelection> __inventoryProperties;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // name, isInUse and comprises are non-null, while displayName may be null. comprises is a
    // non-null list whose entries are non-null strings, so it may be empty but may not contain
    // null.
    __quantityNames = CollectionsKt.listOf(
        new CompiledField.Builder(
          "name",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "displayName",
          GraphQLString.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "isInUse",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "comprises",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))
        ).build()
      );
    // quantityNames is a non-null list of non-null entries, so an empty list is valid.
    __inventoryProperties = CollectionsKt.listOf(
        new CompiledField.Builder(
          "quantityNames",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(InventoryQuantityName.Companion.getType())))
        )
        .selections(__quantityNames)
        .build()
      );
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
          "inventoryProperties",
          new CompiledNotNullType(InventoryProperties.Companion.getType())
        )
        .selections(__inventoryProperties)
        .build()
      );
  }

  private InventoryQuantityNamesQuerySelections() {
  }

  /**
   * Returns the root list built once in the static initializer.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
