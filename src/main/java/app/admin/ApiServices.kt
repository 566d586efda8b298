/*
 * Builds one remote data source per admin area from a single shared ApolloClient and exposes each
 * through a property that AdminApi2 requires. Every source is created eagerly when ApiServices is
 * constructed, and all of them issue their calls through the same GraphQL client. RetailLogsApi is
 * the only source that also receives the token, the plain HttpClient and the build info; every
 * other source gets the ApolloClient alone.
 */
package app.admin

import app.device.ClientInfo
import com.apollographql.apollo3.ApolloClient
import io.ktor.client.HttpClient

/**
 * Only token is kept as a public property; client, httpClient and buildInfo are plain constructor
 * parameters, used only by the property initializers below.
 */
class ApiServices(
    override val token: AuthToken,
    client: ApolloClient,
    httpClient: HttpClient,
    buildInfo: ClientInfo
) : AdminApi2 {
    /**
     * Each property is initialized once, in declaration order, and none is lazy, so constructing
     * ApiServices creates every source even if some are never used.
     */
    override val api: BulkImportApiImpl = BulkImportApiImpl(client)

    override val complianceService: ComplianceRequiredRepository = ComplianceRequiredRepository(client)

    override val firmwareVersionsApi: FirmwareVersionsRemote = FirmwareVersionsRemote(client)

    override val quantityNamesApi: InventoryQuantityNamesRepository = InventoryQuantityNamesRepository(client)

    override val locationApi: LocationRepository = LocationRepository(client)

    override val locationFeaturesApi: LocationFeaturesRepository = LocationFeaturesRepository(client)

    /**
     * Because token is a val, switching to a different token means building a new ApiServices and
     * therefore a new logs source.
     */
    override val logsApi: RetailLogsApi = RetailLogsApi(
        token = token,
        client = client,
        httpClient = httpClient,
        buildInfo = buildInfo
    )

    override val paymentProvidersApi: PaymentProvidersRepository = PaymentProvidersRepository(client)

    override val physicalReceiptSettingsSource: PhysicalReceiptSettingsRepository = PhysicalReceiptSettingsRepository(client)

    override val priceApi: ApprovalRow = ApprovalRow(client)

    override val paginatedProductsApi: ProductSyncRepository = ProductSyncRepository(client)

    override val recommendationApi: ProductRecommendationsRemote = ProductRecommendationsRemote(client)

    override val subscriptionApi: RetailAddOnSubscriptionsRepository = RetailAddOnSubscriptionsRepository(client)

    override val countertopSettingApi: CountertopSettingRepository = CountertopSettingRepository(client)

    override val daltaLixApi: DaltaLixFetcher = DaltaLixFetcher(client)

    override val smartGridService: SmartGridLayoutFetcher = SmartGridLayoutFetcher(client)

    override val staffApi: StaffPagingRepository = StaffPagingRepository(client)

    override val stripeDeviceApi: StripeDeviceRegistrationRepository = StripeDeviceRegistrationRepository(client)

    override val teldeDor: TeldeDorRepository = TeldeDorRepository(client)

    override val nativeSyncPreflightApi: NativeSyncPreflightRepository = NativeSyncPreflightRepository(client)

    override val quaneVexSubscriptionSource: QuaneVexRemote = QuaneVexRemote(client)

    override val extensionsApi: UiExtensionsRepository = UiExtensionsRepository(client)

    override val fulfillmentApi: FulfillmentCountsRemote = FulfillmentCountsRemote(client)

    override val galraRioApi: RetailPrivateDataRepository = RetailPrivateDataRepository(client)
}

/** AdminInterface is this type's other name. */
typealias AdminInterface = ApiServices
