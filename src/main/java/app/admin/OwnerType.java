/*
 * Pairs each owner kind with its type name label used in GraphQL text.
 */
package app.admin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OwnerType {
   LOCATION("Location"),
   PRODUCT("Product"),
   /**
    * DEVICE maps to "PointOfSaleDevice", so its label cannot be derived from the constant name.
    */
   DEVICE("PointOfSaleDevice"),
   PRODUCT_VARIANT("ProductVariant"),
   RETAIL_ROLE("RetailRole"),
   SMART_GRID_TILE("SmartGridTile"),
   STAFF_MEMBER("StaffMember"),
   SHOP_IMAGE("ShopImage"),
   APP("App"),
   INVENTORY_LEVEL("InventoryLevel"),
   INVENTORY_ITEM("InventoryItem");

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   private OwnerType(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }
}
