package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.InventoryProperties;
import com.admin.type.InventoryQuantityName;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Static selection tree for the inventory quantity names query. The lists are built from leaves to
 * root, so each is ready before its parent nests it.
 */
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
    // Each name needs name, isInUse and comprises, while displayName may be null. Comprises is a
    // non-null list, though it can be empty.
    __quantityNames = CollectionsKt.listOf(
        new CompiledField.Builder(
          "name",
          CompiledGraphQL._notNull(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "displayName",
          GraphQLString.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "isInUse",
          CompiledGraphQL._notNull(GraphQLBoolean.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "comprises",
          CompiledGraphQL._notNull(CompiledGraphQL._list(CompiledGraphQL._notNull(GraphQLString.Companion.getType())))
        ).build()
      );
    __inventoryProperties = CollectionsKt.listOf(
        new CompiledField.Builder(
          "quantityNames",
          CompiledGraphQL._notNull(CompiledGraphQL._list(CompiledGraphQL._notNull(InventoryQuantityName.Companion.getType())))
        )
        .selections(__quantityNames)
        .build()
      );
    // inventoryProperties is non-null, so the response must always contain it, even when it lists
    // no quantity names.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
          "inventoryProperties",
          CompiledGraphQL._notNull(InventoryProperties.Companion.getType())
        )
        .selections(__inventoryProperties)
        .build()
      );
  }

  private InventoryQuantityNamesQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
