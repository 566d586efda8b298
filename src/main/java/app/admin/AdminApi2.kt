package app.admin

/**
 * Aggregate of the per-area API sources. Property names need not match the returned type, so pick by
 * type, not name.
 */
interface AdminApi2 {
    val galraRioApi: GalraRioApi
    val webhookApi: PhysicalReceiptSettingsSource
    val stripeApi: StripeLocationApi
    val inventoryApi: QuantityNamesApi
    val paymentApi: StaffApi
    val productApi: PaginatedProductsApi
    val metafieldApi: ExtensionsApi
    /**
     * Unlike AuthenticatedSession.token, this token is declared non-null.
     */
    val token: AuthToken
    val bulkApi: LogUploadApi
    val shopApi: SyncApi
    val locationApi: CountertopSettingApi
    val customerApi: ComplianceRequiredSource
    val orderApi: DaltaLixApi
    val staffApi: SmartGridLayoutApi
    val firmwareApi: FirmwareVersionsApi
    val smartGridApi: NativeSyncPreflightApi
    val addOnApi: AddOnSubscriptionsApi
    val featureApi: LocationFeaturesApi
    val retailRoleApi: StripeDeviceApi
    val priceApi: WelteTixSource
    val tokenApi: QuaneVexSubscriptionSource
    val recommendationApi: RecommendedAppsApi
    /**
     * Named syncApi but returns the fulfillment counts source; SyncApi comes from shopApi.
     */
    val syncApi: FulfillmentActionableCountsApi
    val uiExtensionApi: PaymentProvidersApi
    val locationFeatureApi: LocationApi
}
