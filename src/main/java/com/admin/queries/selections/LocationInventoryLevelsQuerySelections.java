/*
 * Describes, as Apollo compiled selection trees, which fields a query fetches for one location's
 * inventory levels. The query reads each level's quantities, its inventory item, the item's
 * variant and the variant's product. The static block builds the trees from the leaves up, and
 * each parent list embeds its child lists through selections(). Paging and filtering are left to
 * five variables: locationId, quantityNames, after, first and query. Callers reach the finished
 * tree only through get__root on the singleton INSTANCE.
 */
package com.admin.queries.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.InventoryItem;
import com.admin.type.InventoryLevel;
import com.admin.type.InventoryLevelConnection;
import com.admin.type.InventoryLevelEdge;
import com.admin.type.InventoryQuantity;
import com.admin.type.Location;
import com.admin.type.PageInfo;
import com.admin.type.Product;
import com.admin.type.ProductStatus;
import com.admin.type.ProductVariant;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state: every selection list is static, built once when the class is
 * initialized and shared by all callers.
 */
public final class LocationInventoryLevelsQuerySelections {
  @NotNull
  public static final LocationInventoryLevelsQuerySelections INSTANCE = new LocationInventoryLevelsQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __quantities;

  @NotNull
  private static final List<CompiledSelection> __product;

  @NotNull
  private static final List<CompiledSelection> __variant;

  @NotNull
  private static final List<CompiledSelection> __item;

  @NotNull
  private static final List<CompiledSelection> __node;

  @NotNull
  private static final List<CompiledSelection> __edges;

  @NotNull
  private static final List<CompiledSelection> __pageInfo;

  /**
   * Sits between the location and its edges and page info, so reading results goes location, then
   * inventoryLevels, then edges or pageInfo.
   */
  @NotNull
  private static final List<CompiledSelection> __inventoryLevels;

  @NotNull
  private static final List<CompiledSelection> __location;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Leaf list for each quantity entry: a non-null name and a non-null integer quantity, with no
    // nested selections.
    __quantities = CollectionsKt.listOf(
        new CompiledField.Builder(
            "name", 
            new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "quantity", 
            new CompiledNotNullType(GraphQLInt.Companion.getType())
        ).build()
    );

    // Both inventory figures take a locationId argument bound to the same variable as the root
    // location's id, so they receive the very value that picks the location.
    // totalAvailableInventory is declared nullable, while hasInStockVariants is non-null.
    __product = CollectionsKt.listOf(
        new CompiledField.Builder(
            "id", 
            new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "status", 
            new CompiledNotNullType(ProductStatus.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "totalAvailableInventory", 
            GraphQLInt.Companion.getType()
        ).arguments(CollectionsKt.listOf(
        new CompiledArgument.Builder(
            "locationId", 
            new CompiledVariable("locationId")
        ).build())).build(), 
        new CompiledField.Builder(
            "hasInStockVariants", 
            new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).arguments(CollectionsKt.listOf(
        new CompiledArgument.Builder(
            "locationId", 
            new CompiledVariable("locationId")
        ).build())).build()
    );

    // inventoryQuantity is the only nullable field here, so readers of a variant must allow it to
    // be absent. Product nests the list built just above, which is why __product has to be
    // assigned first.
    __variant = CollectionsKt.listOf(
        new CompiledField.Builder(
            "id", 
            new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "updatedAt", 
            new CompiledNotNullType(DateTime.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "inventoryQuantity", 
            GraphQLInt.Companion.getType()
        ).build(), 
        new CompiledField.Builder(
            "product", 
            new CompiledNotNullType(Product.Companion.getType())
        ).selections(__product).build()
    );

    // The item links a level back to its variant, and through it to the product.
    __item = CollectionsKt.listOf(
        new CompiledField.Builder(
            "id", 
            new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "tracked", 
            new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "variant", 
            new CompiledNotNullType(ProductVariant.Companion.getType())
        ).selections(__variant).build()
    );

    // quantities is a non-null list of non-null entries, narrowed by its names argument from the
    // quantityNames variable. incoming and available are plain non-null integers beside that list.
    __node = CollectionsKt.listOf(
        new CompiledField.Builder(
            "id", 
            new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "updatedAt", 
            new CompiledNotNullType(DateTime.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "incoming", 
            new CompiledNotNullType(GraphQLInt.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "available", 
            new CompiledNotNullType(GraphQLInt.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "quantities", 
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(InventoryQuantity.Companion.getType())))
        ).arguments(CollectionsKt.listOf(
        new CompiledArgument.Builder(
            "names", 
            new CompiledVariable("quantityNames")
        ).build())).selections(__quantities).build(), 
        new CompiledField.Builder(
            "item", 
            new CompiledNotNullType(InventoryItem.Companion.getType())
        ).selections(__item).build()
    );

    // alias("inventoryLevel") makes each edge's level appear in the response under the key
    // inventoryLevel, not node. Parsing code must read it by that key.
    __edges = CollectionsKt.listOf(
        new CompiledField.Builder(
            "cursor", 
            new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "node", 
            new CompiledNotNullType(InventoryLevel.Companion.getType())
        ).alias("inventoryLevel").selections(__node).build()
    );

    // Only hasNextPage is selected, with no end cursor. To fetch the next page, the caller must
    // take the last edge's cursor and pass it as the after variable.
    __pageInfo = CollectionsKt.listOf(
        new CompiledField.Builder(
            "hasNextPage", 
            new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build()
    );

    __inventoryLevels = CollectionsKt.listOf(
        new CompiledField.Builder(
            "edges", 
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(InventoryLevelEdge.Companion.getType())))
        ).selections(__edges).build(), 
        new CompiledField.Builder(
            "pageInfo", 
            new CompiledNotNullType(PageInfo.Companion.getType())
        ).selections(__pageInfo).build()
    );

    // after, first and query come straight from variables. With first set to 50, each request
    // returns at most 50 edges, starting after the given cursor.
    __location = CollectionsKt.listOf(
        new CompiledField.Builder(
            "id", 
            new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "inventoryLevels", 
            new CompiledNotNullType(InventoryLevelConnection.Companion.getType())
        ).arguments(CollectionsKt.listOf(
        new CompiledArgument.Builder(
            "after", 
            new CompiledVariable("after")
        ).build(), 
        new CompiledArgument.Builder(
            "first", 
            new CompiledVariable("first")
        ).build(), 
        new CompiledArgument.Builder(
            "query", 
            new CompiledVariable("query")
        ).build())).selections(__inventoryLevels).build()
    );

    // Unlike most object fields here, location is not wrapped in CompiledNotNullType. The root
    // result may therefore be null, for example when no location has the given id.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
            "location", 
            Location.Companion.getType()
        ).arguments(CollectionsKt.listOf(
        new CompiledArgument.Builder(
            "id", 
            new CompiledVariable("locationId")
        ).build())).selections(__location).build()
    );
  }

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private LocationInventoryLevelsQuerySelections() {
  }

  /**
   * Returns the same top-level list object on every call. That list already holds every nested
   * selection assigned in the static block.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
