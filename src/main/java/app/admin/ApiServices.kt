package app.admin

import app.device.ClientInfo
import com.apollographql.apollo3.ApolloClient
import io.ktor.client.HttpClient

/**
 * Builds every API wrapper once over the same Apollo client, so all share its configuration and
 * the given token.
 */
class ApiServices(
    override val token: AuthToken,
    client: ApolloClient,
    httpClient: HttpClient,
    buildInfo: ClientInfo
) : AdminApi2 {
    /**
     * Property names come from the AdminApi2 interface and do not always match the wrapped type;
     * check the type, not the name, when tracing a call.
     */
    override val shopApi: BulkImportApiImpl = BulkImportApiImpl(client)

    override val customerApi: ComplianceRequiredRepository = ComplianceRequiredRepository(client)

    override val firmwareApi: FirmwareVersionsRemote = FirmwareVersionsRemote(client)

    override val inventoryApi: InventoryQuantityNamesRepository = InventoryQuantityNamesRepository(client)

    override val locationFeatureApi: LocationRepository = LocationRepository(client)

    override val featureApi: LocationFeaturesRepository = LocationFeaturesRepository(client)

    /**
     * The only wrapper that also needs the token, the raw HTTP client and build info, so it can
     * make requests outside GraphQL.
     */
    override val bulkApi: RetailLogsApi = RetailLogsApi(
        token = token,
        client = client,
        httpClient = httpClient,
        buildInfo = buildInfo
    )

    override val uiExtensionApi: PaymentProvidersRepository = PaymentProvidersRepository(client)

    override val webhookApi: PhysicalReceiptSettingsRepository = PhysicalReceiptSettingsRepository(client)

    override val priceApi: ApprovalRow = ApprovalRow(client)

    override val productApi: ProductSyncRepository = ProductSyncRepository(client)

    override val recommendationApi: ProductRecommendationsRemote = ProductRecommendationsRemote(client)

    override val addOnApi: RetailAddOnSubscriptionsRepository = RetailAddOnSubscriptionsRepository(client)

    override val locationApi: CountertopSettingRepository = CountertopSettingRepository(client)

    override val orderApi: DaltaLixFetcher = DaltaLixFetcher(client)

    override val staffApi: SmartGridLayoutFetcher = SmartGridLayoutFetcher(client)

    override val paymentApi: StaffPagingRepository = StaffPagingRepository(client)

    override val retailRoleApi: StripeDeviceRegistrationRepository = StripeDeviceRegistrationRepository(client)

    override val stripeApi: TeldeDorRepository = TeldeDorRepository(client)

    override val smartGridApi: NativeSyncPreflightRepository = NativeSyncPreflightRepository(client)

    /**
     * The Tap to Pay subscription source is exposed through the tokenApi slot.
     */
    override val tokenApi: QuaneVexRemote = QuaneVexRemote(client)

    override val metafieldApi: UiExtensionsRepository = UiExtensionsRepository(client)

    override val syncApi: FulfillmentCountsRemote = FulfillmentCountsRemote(client)

    override val galraRioApi: RetailPrivateDataRepository = RetailPrivateDataRepository(client)
}

/** AdminInterface is this type's other name. */
typealias AdminInterface = ApiServices
