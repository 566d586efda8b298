package app.admin;

import org.jetbrains.annotations.NotNull;

/**
 * Aggregate of the per-area API sources. Getter names need not match the returned type, so pick by
 * type, not name.
 */
public interface AdminApi2 {
   @NotNull
   GalraRioApi getGalraRioApi();

   @NotNull
   PhysicalReceiptSettingsSource getWebhookApi();

   @NotNull
   StripeLocationApi getStripeApi();

   @NotNull
   QuantityNamesApi getInventoryApi();

   @NotNull
   StaffApi getPaymentApi();

   @NotNull
   PaginatedProductsApi getProductApi();

   @NotNull
   ExtensionsApi getMetafieldApi();

   /**
    * Unlike AuthenticatedSession.getToken, this token is declared non-null.
    */
   @NotNull
   AuthToken getToken();

   @NotNull
   LogUploadApi getBulkApi();

   @NotNull
   SyncApi getShopApi();

   @NotNull
   CountertopSettingApi getLocationApi();

   @NotNull
   ComplianceRequiredSource getCustomerApi();

   @NotNull
   DaltaLixApi getOrderApi();

   @NotNull
   SmartGridLayoutApi getStaffApi();

   @NotNull
   FirmwareVersionsApi getFirmwareApi();

   @NotNull
   NativeSyncPreflightApi getSmartGridApi();

   @NotNull
   AddOnSubscriptionsApi getAddOnApi();

   @NotNull
   LocationFeaturesApi getFeatureApi();

   @NotNull
   StripeDeviceApi getRetailRoleApi();

   @NotNull
   WelteTixSource getPriceApi();

   @NotNull
   QuaneVexSubscriptionSource getTokenApi();

   @NotNull
   RecommendedAppsApi getRecommendationApi();

   /**
    * Named getSyncApi but returns the fulfillment counts source; SyncApi comes from getShopApi.
    */
   @NotNull
   FulfillmentActionableCountsApi getSyncApi();

   @NotNull
   PaymentProvidersApi getUiExtensionApi();

   @NotNull
   LocationApi getLocationFeatureApi();
}
