/*
 * Describes, as Apollo compiled selections, which fields a product-variant read asks for: the
 * variant's own scalars plus nested product, image, selected options and inventory item, where the
 * inventory item nests an inventory level that in turn nests quantities. The static block builds
 * the innermost lists first and passes each one to its parent through selections(...), finishing
 * with __root. Callers reach the finished tree only through INSTANCE.get__root(). The variables
 * productImageDimension, quantityNames, locationId and includeBundlesData are referenced here only
 * by name, so their values come from whatever operation runs this tree.
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.InventoryItem;
import com.admin.type.InventoryLevel;
import com.admin.type.InventoryQuantity;
import com.admin.type.Money;
import com.admin.type.Product;
import com.admin.type.ProductVariantInventoryPolicy;
import com.admin.type.SelectedOption;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class OfflineVariantAttributesSelections {
  /**
   * Sole instance, created in the static block; the private constructor prevents any other.
   */
  @NotNull
  public static final OfflineVariantAttributesSelections INSTANCE;

  @NotNull
  private static final List<CompiledSelection> __inventoryItem;

  @NotNull
  private static final List<CompiledSelection> __inventoryLevel;

  @NotNull
  private static final List<CompiledSelection> __image;

  @NotNull
  private static final List<CompiledSelection> __product;

  @NotNull
  private static final List<CompiledSelection> __quantities;

  /**
   * Top of the tree; every other list in this class is reachable from it through nested
   * selections.
   */
  @NotNull
  private static final List<CompiledSelection> __root;

  @NotNull
  private static final List<CompiledSelection> __selectedOptions;

  static {
    // One scratch variable is reused for every list. Each list is built into it and then stored in
    // its field, so the order of the assignments below follows the nesting from the inside out.
    List<CompiledSelection> selections;
    OfflineVariantAttributesSelections offlineVariantAttributesSelections = new OfflineVariantAttributesSelections();
    INSTANCE = offlineVariantAttributesSelections;
    // Leaf lists must be built before their parents, because a parent's builder reads the child's
    // static final field. Reading such a field before it is assigned would not compile.
    selections = CollectionsKt.listOf(new CompiledField[] {(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()))).build(), (new CompiledField.Builder("publishedOnCurrentPublication", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build() });
    __product = selections;
    // Here the image id is nullable, unlike the other ids in this class. The url field is passed
    // transform: {maxWidth: $productImageDimension}, so the width is supplied at run time rather
    // than fixed here.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("id", GraphQLID.Companion.getType()).build(), new CompiledField.Builder("url", new CompiledNotNullType(URL_.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("transform", MapsKt.mapOf(TuplesKt.to("maxWidth", new CompiledVariable("productImageDimension")))).build())).build() });
    __image = selections;
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("value", new CompiledNotNullType(GraphQLString.Companion.getType())).build() });
    __selectedOptions = selections;
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("quantity", new CompiledNotNullType(GraphQLInt.Companion.getType())).build() });
    __quantities = selections;
    // quantities is a non-null list of non-null entries, filtered by names: $quantityNames. It
    // nests __quantities, which is why that list is assigned on the line above.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("quantities", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(InventoryQuantity.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("names", new CompiledVariable("quantityNames")).build())).selections(__quantities).build() });
    __inventoryLevel = selections;
    // inventoryLevel has no CompiledNotNullType wrapper, so the response may hold null for it. It
    // is selected with locationId: $locationId.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("tracked", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("inventoryLevel", InventoryLevel.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(__inventoryLevel).build() });
    __inventoryItem = selections;
    // compareAtPrice, barcode, sku, image and inventoryQuantity are the only nullable fields at
    // this level. requiresComponents carries CompiledCondition("includeBundlesData", false), which
    // is an @include condition, so it is selected only when $includeBundlesData is true.
    selections = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("price", new CompiledNotNullType(Money.Companion.getType())).build(), new CompiledField.Builder("compareAtPrice", Money.Companion.getType()).build(), new CompiledField.Builder("displayName", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("barcode", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("sku", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("taxable", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("createdAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("product", new CompiledNotNullType(Product.Companion.getType())).selections(__product).build(), new CompiledField.Builder("image", Image.Companion.getType()).selections(__image).build(), new CompiledField.Builder("selectedOptions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SelectedOption.Companion.getType())))).selections(__selectedOptions).build(), new CompiledField.Builder("inventoryQuantity", GraphQLInt.Companion.getType()).build(), new CompiledField.Builder("inventoryPolicy", new CompiledNotNullType(ProductVariantInventoryPolicy.Companion.getType())).build(), new CompiledField.Builder("inventoryItem", new CompiledNotNullType(InventoryItem.Companion.getType())).selections(__inventoryItem).build(), new CompiledField.Builder("position", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(), new CompiledField.Builder("requiresComponents", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build() });
    __root = selections;
  }

  private OfflineVariantAttributesSelections() {}

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
