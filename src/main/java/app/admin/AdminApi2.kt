/*
 * Bundles one handle for each remote admin area, such as receipt settings, staff, products,
 * extensions, sync, subscriptions, payment providers and locations, together with the session's
 * auth token. Callers take this single object and reach each source as a property instead of
 * wiring the sources one by one. Each property is read-only, so the set of sources is fixed for an
 * instance.
 */
package app.admin

/**
 * Aggregate of the per-area API sources. Property names need not match the returned type, so pick by
 * type, not name.
 */
interface AdminApi2 {
    val galraRioApi: GalraRioApi
    val physicalReceiptSettingsSource: PhysicalReceiptSettingsSource
    val teldeDor: StripeLocationApi
    val quantityNamesApi: QuantityNamesApi
    val staffApi: StaffApi
    val paginatedProductsApi: PaginatedProductsApi
    val extensionsApi: ExtensionsApi
    /**
     * Unlike AuthenticatedSession.token, this token is declared non-null.
     */
    val token: AuthToken
    val logsApi: LogUploadApi
    val api: SyncApi
    val countertopSettingApi: CountertopSettingApi
    val complianceService: ComplianceRequiredSource
    val daltaLixApi: DaltaLixApi
    val smartGridService: SmartGridLayoutApi
    val firmwareVersionsApi: FirmwareVersionsApi
    val nativeSyncPreflightApi: NativeSyncPreflightApi
    val subscriptionApi: AddOnSubscriptionsApi
    val locationFeaturesApi: LocationFeaturesApi
    val stripeDeviceApi: StripeDeviceApi
    val priceApi: WelteTixSource
    val quaneVexSubscriptionSource: QuaneVexSubscriptionSource
    val recommendationApi: RecommendedAppsApi
    /**
     * The fulfillment counts source; SyncApi comes from api.
     */
    val fulfillmentApi: FulfillmentActionableCountsApi
    val paymentProvidersApi: PaymentProvidersApi
    val locationApi: LocationApi
}
