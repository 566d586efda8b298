/*
 * Lists the Gid kinds, each holding the type-name string that getValue returns. Most values are
 * the constant's name in PascalCase, but DEVICE maps to PointOfSaleDevice and RECEIPT maps to
 * ProcessedReceipt. Code that builds or matches these strings therefore needs getValue rather than
 * name().
 */
package com.shopify.pos.kmmshared.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GidType {
    LOCATION("Location"),
    PRODUCT("Product"),
    COLLECTION("Collection"),
    DEVICE("PointOfSaleDevice"),
    PRODUCT_VARIANT("ProductVariant"),
    PRODUCT_VARIANT_MERCHANDISE("ProductVariantMerchandise"),
    RETAIL_ROLE("RetailRole"),
    SMART_GRID_TILE("SmartGridTile"),
    STAFF_MEMBER("StaffMember"),
    SHOP_IMAGE("ShopImage"),
    APP("App"),
    CUSTOMER("Customer"),
    FULFILLMENT_ORDER_LINE_ITEM("FulfillmentOrderLineItem"),
    FULFILLMENT_ORDER("FulfillmentOrder"),
    ORDER("Order"),
    ORDER_TRANSACTION("OrderTransaction"),
    INVENTORY_LEVEL("InventoryLevel"),
    STAGED_EXCHANGE_V2("StagedExchangeV2"),
    LINE_ITEM("LineItem"),
    DRAFT_ORDER("DraftOrder"),
    RECEIPT("ProcessedReceipt"),
    ORDER_IDENTITY("OrderIdentity"),
    DELIVERY_LINE("DeliveryLine");

    /**
     * Built once from values(), so getEntries returns the same list on every call instead of
     * copying the array each time.
     */
    private static final EnumEntries<GidType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    GidType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<GidType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
