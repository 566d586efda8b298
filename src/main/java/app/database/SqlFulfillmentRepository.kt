package app.database

import app.coroutines.ExecutorKind
import app.coroutines.executor
import app.storage.KeyValueStorage
import app.storage.StorageProvider
import com.squareup.sqldelight.db.SqlDriver

/**
 * Builds every store from one ShopDatabase when constructed, so all stores share its queries and
 * this driver.
 */
public class SqlFulfillmentRepository(
    public val storeHelper: PosDatabaseManager,
    public val driver: SqlDriver,
    private val database: ShopDatabase,
    prefsAccess: KeyValueStorage,
    io: StorageProvider
) : AppDatabase {

    override val posActionType: PosActionStore = PosActionStore(database.posActionQueries)

    /**
     * The cart store gets the cart, cart discount, line item, line item discount and line item tax
     * line queries together, so all five come from one database.
     */
    override val counterStore: CounterStore = SqlCartRepository(database.cartQueries, database.cartDiscountQueries, database.lineItemQueries, database.lineItemDiscountQueries, database.lineItemTaxLineQueries)

    override val featureGroup: InventoryPropertiesStore = InventoryPropertiesStore(database.inventoryPropertiesQueries, database.syncQueries)

    override val syncRepository: StaffStore = StaffStore(database.staffQueries, database.staffSettingsQueries)

    /**
     * The product sync store also gets key-value storage and the storage provider besides its
     * queries.
     */
    override val deviceQueries: ProductSyncStore = ProductSyncStore(
        database.productQueries,
        database.productOptionQueries,
        database.productMediaQueries,
        database.productComponentsSectionQueries,
        database.productIdentifierQueries,
        database.identifierQueries,
        database.variantQueries,
        database.fulfillmentTaskQueries,
        database.inventoryLevelQueries,
        database.inventoryQuantityQueries,
        prefsAccess,
        io
    )

    // Built eagerly with the others but not exposed through AppDatabase.
    private val productCatalog: ProductCatalog = ProductCatalog(
        database.productOptionQueries,
        database.productQueries,
        database.retailRoleQueries,
        database.retailRolePermissionQueries,
        database.shopQueries,
        database.productIdentifierQueries,
        database.identifierQueries,
        database.variantQueries,
    )

    override val settingsQueries: ExtensionRepositoryImpl = ExtensionRepositoryImpl(
        database.locationQueries,
        database.locationAddressQueries,
        database.stockQueries,
        database.stockCommittedQueries,
        database.stockAvailableQueries,
        database.stockUnavailableQueries,
        database.ftsTablesQueries,
        database.productTranslationQueries,
        database.addressQueries,
        database.externalServiceQueries,
    )

    override val syncStore: ManagerApprovalRepository = ManagerApprovalRepository(
        database.shopQueries,
        database.retailRolePermissionQueries,
        database.retailRoleQueries,
        database.fulfillmentTaskQueries,
        prefsAccess
    )

    /**
     * Despite its name, this passes the token to the helper's deleteDatabase on the database
     * executor and returns whatever that call returns.
     */
    override suspend fun saveSessionToken(sessionToken: String) =
        ExecutorKind.DATABASE.executor.runSuspending { storeHelper.deleteDatabase(sessionToken) }

    /**
     * The driver is closed before the helper's closeAll, so no statement can run on this driver
     * while the helper tears its databases down.
     */
    override suspend fun clear() = ExecutorKind.DATABASE.executor.runSuspending {
        driver.close()
        storeHelper.closeAll()
    }

    /**
     * Runs on the database executor like the other suspending members, so the listing happens off
     * the caller's thread.
     */
    override suspend fun listStoredFiles(): List<StoredFile> =
        ExecutorKind.DATABASE.executor.runSuspending { storeHelper.listDatabases() }
}
