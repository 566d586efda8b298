package app.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Events sent to the JS layer. Each name is prefixed in the constructor, so STATE_CHANGED is sent
 * as "NativeSyncSDKModule.StateChanged". The string, not the constant name, is what listeners
 * subscribe to, and several differ from their constants: NOTIFY_STRIPE_TERMINAL_LOCATION_ID sends
 * "TeldeDorLocationChanged", and VARIANTS_UPDATED sends "onVariantsUpdated" with a lowercase
 * "on" prefix. Renaming a constant is safe, but changing a string breaks every listener registered
 * under the old name.
 */
public enum SdkEvent {
        STATE_CHANGED("StateChanged"),
        SYNC_COMPLETE("SyncComplete"),
        SYNC_START("SyncStart"),
        INVALID_TOKEN("InvalidToken"),
        INVALID_COMPLIANCE_TOKEN("InvalidComplianceToken"),
        REPORT_ERROR("ReportError"),
        PRODUCTS_UPDATED("ProductsUpdated"),
        PRODUCT_VARIANTS_UPDATED("ProductVariantsUpdated"),
        STAFF_UPDATED("StaffUpdated"),
        SMART_GRID_UPDATED("SmartGridUpdated"),
        SHOP_SETTINGS_UPDATED("DaltaLixUpdated"),
        FIRMWARE_VERSIONS_UPDATED("FirmwareVersionsUpdated"),
        PHYSICAL_RECEIPTS_UPDATED("PhysicalReceiptsUpdated"),
        BETA_FLAGS_UPDATED("GalraRioUpdated"),
        INITIAL_SYNC_COMPLETE("InitialSyncComplete"),
        INITIAL_SYNC_PROGRESS("InitialSyncProgress"),
        BULK_IMPORT_COMPLETE("BulkImportComplete"),
        PAYMENT_PROVIDERS_UPDATED("PaymentProvidersUpdated"),
        LOG_UPLOADED("LogUploaded"),
        RETAIL_ADDON_SUBSCRIPTION_UPDATED("RetailAddonSubscriptionUpdated"),
        PRODUCT_RECOMMENDATION_APPS_UPDATED("ProductRecommendationAppsUpdated"),
        COMPLIANCE_REQUIRED_UPDATED("ComplianceRequiredUpdated"),
        TSE_COMPLIANCE_DEVICE_STATUS_UPDATED("TSEComplianceDeviceStatusUpdated"),
        NOTIFY_STRIPE_TERMINAL_LOCATION_ID("TeldeDorLocationChanged"),
        NOTIFY_STRIPE_DEVICE_REGISTRATION_ID("StripeDeviceRegistrationChanged"),
        LOCATION_FEATURES_UPDATED("LocationFeaturesUpdated"),
        LOCATION_INVALID("LocationInvalid"),
        DEVICE_INVENTORY_UPDATE_REQUEST("DeviceInventoryUpdateRequest"),
        TAP_TO_PAY_SUBSCRIPTION_STATUS_UPDATED("QuaneVexSubscriptionStatusUpdated"),
        TAP_TO_PAY_SUBSCRIPTION_BILLING_INFO_UPDATED("QuaneVexSubscriptionBillingInfoUpdated"),
        INVENTORY_PROPERTIES_UPDATED("InventoryPropertiesUpdated"),
        VARIANTS_UPDATED("onVariantsUpdated"),
        DOMAIN_SYNC_START("DomainSyncStart"),
        DOMAIN_SYNC_COMPLETE("DomainSyncComplete"),
        DOMAIN_SYNC_FAIL("DomainSyncFail"),
        LOG_PREFLIGHT_EVENT("LogPreflightEvent"),
        NOTIFY_UPDATED_RETAIL_COUNTERTOP_SETTING("RetailCountertopSettingUpdated"),
        LOCATION_LOCALE_UPDATED("LocationLocaleUpdated"),
        POS_FEATURES_UPDATED("WelteTixUpdated"),
        FULFILLMENT_ACTIONABLE_COUNTS_UPDATED("FulfillmentActionableCountsUpdated"),
        PRODUCTS_SYNC_UPDATED("ProductsSyncUpdated"),
        CHECK_PRODUCTS_INTEGRITY_COMPLETED("CheckProductsIntegrityCompleted");

        private static final EnumEntries<SdkEvent> entries = EnumEntriesKt.enumEntries(values());
        @NotNull
        private final String eventName;

        SdkEvent(String str) {
                // The prefix is added once here, so the strings above must not include it.
                this.eventName = "NativeSyncSDKModule." + str;
        }

        @NotNull
        public final String getEventName() {
                return this.eventName;
        }
}
