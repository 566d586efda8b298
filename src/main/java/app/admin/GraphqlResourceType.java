/*
 * Pairs each resource constant with the type name it stands for in GraphQL text. Code that builds
 * queries or ids should read getLabel, not name(), because the two differ in case and sometimes in
 * wording.
 */
package app.admin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GraphqlResourceType {
   APP("App"),
   APPS("Apps"),
   CALCULATED_DISCOUNT_ALLOCATIONS("CalculatedDiscountAllocations"),
   /**
    * Here the label adds "Session", so it does not follow from the constant name.
    */
   CASH_TRACKING("CashTrackingSession"),
   COLLECTION("Collection"),
   CUSTOMER("Customer"),
   DISCOUNT("Discount"),
   DRAFT_ORDER("DraftOrder"),
   EXCHANGE("Exchange"),
   FULFILLED_LINE_ITEM("FulfillmentLineItem"),
   FULFILLMENT("Fulfillment"),
   FULFILLMENT_ORDER("FulfillmentOrder"),
   FULFULLMENT_ORDER_LINE_ITEM("FulfillmentOrderLineItem"),
   FULFILLMENT_SERVICE("FulfillmentService"),
   GIFT_CARD("GiftCard"),
   INVENTORY_LEVEL("InventoryLevel"),
   INVENTORY_ITEM("InventoryItem"),
   JOB("Job"),
   LINE_ITEM("LineItem"),
   LOCATION("Location"),
   MAILING_ADDRESS("MailingAddress"),
   MARKETING_ACTIVITY("MarketingActivity"),
   MARKETING_ACTIVITY_EXTENSION("MarketingActivityExtension"),
   ORDER("Order"),
   ORDER_DISPUTE_SUMMARY("OrderDisputeSummary"),
   ORDER_TRANSATION("OrderTransaction"),
   PARENT("Parent"),
   PAYMENT_LINE("PaymentLine"),
   POINT_OF_SALE_DEVICE("PointOfSaleDevice"),
   PRODUCT("Product"),
   PRODUCT_OPTION("ProductOption"),
   PRODUCT_VARIANT("ProductVariant"),
   PUBLICATION("Publication"),
   PURCHASE_ORDER("PurchaseOrder"),
   PURCHASE_ORDER_LINE_ITEM("PurchaseOrderLineItem"),
   REFUND("Refund"),
   RETAIL_ROLE("RetailRole"),
   RETURN("Return"),
   RETURN_DELIVERY("ReturnDelivery"),
   RETURN_LABEL("ReturnLabel"),
   /**
    * The label is "TrackingCarrier", not a shipping name, so matching by constant name would give
    * the wrong type.
    */
   SHIPPING_CARRIER("TrackingCarrier"),
   SHIPPING_LABEL("ShippingLabel"),
   /**
    * The label carries a "V2" suffix that the constant name lacks.
    */
   SHIPPING_PACKAGE("ShippingPackageV2"),
   SHOP("Shop"),
   STAFF_MEMBER("StaffMember"),
   TRANSACTION_GROUP("TransactionGroup"),
   UNFULFILLED_LINE_ITEM_BY_LOCATION("UnfulfilledLineItemsByLocation");

   /**
    * Holds every constant in declaration order, built once from values().
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   /**
    * Each constant receives its label once here, and it stays fixed for the life of the program.
    */
   private GraphqlResourceType(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }
}
