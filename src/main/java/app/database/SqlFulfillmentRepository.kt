/*
 * Builds each repository that AppDatabase exposes from the query groups of one ShopDatabase, and
 * runs the calls that delete or list database files on the database executor. Every property is
 * created once, at construction, so they all share that ShopDatabase and, where passed, the same
 * KeyValueStorage. Feature flags are read again from that storage on each call.
 */
package app.database

import app.coroutines.ExecutorKind
import app.coroutines.executor
import app.storage.KeyValueStorage
import app.storage.StorageProvider
import com.squareup.sqldelight.db.SqlDriver

public class SqlFulfillmentRepository(
    public val storeHelper: PosDatabaseManager,
    public val driver: SqlDriver,
    private val database: ShopDatabase,
    private val prefsAccess: KeyValueStorage,
    io: StorageProvider
) : AppDatabase {

    /**
     * Each store gets only the query groups it uses; StaffStore and ProductStore also get
     * prefsAccess, and both share ftsTablesQueries.
     */
    override val posActionType: FulfillmentTaskRepository = FulfillmentTaskRepository(database.productImageQueries)

    override val counterStore: CounterStore = SqlCartRepository(database.inventoryNamedQueries, database.cartDiscountQueriesImpl, database.productVariantQueries, database.lineItemDiscountQueries, database.lineItemTaxLineQueries)

    override val featureGroup: ApprovalDatabase = ApprovalDatabase(database.inventoryQuantityNameQueries, database.inventoryNameQueries)

    override val syncRepository: StaffStore = StaffStore(database.staffMemberQueries, database.retailRoleQueries, database.retailRolePermissionQueries, database.ftsTablesQueries, prefsAccess)

    override val deviceQueries: ProductStore = ProductStore(
        database.sqlProductQueries,
        database.productOptionQueries,
        database.productAppOwnerQueries,
        database.variantOptionQueries,
        database.variantQueries,
        database.inventoryLevelQueries,
        database.inventoryQuantityQueries,
        database.ftsTablesQueries,
        database.productTranslationQueries,
        database.variantTranslationQueries,
        prefsAccess,
        io
    )

    override val settingsQueries: ExtensionSource = ExtensionRepositoryImpl(
        database.inventoryQueries,
        database.locationQueries,
    )

    override val syncStore: ManagerApprovalRepository = ManagerApprovalRepository(
        database.managerApprovalCartDiscountQueries,
        database.managerApprovalCustomSaleQueries,
        database.cartDiscountQueries,
        database.productComponentsSectionQueries,
        database.cartTaxQueries,
        database.lineItemTaxEditQueries,
        database.managerApprovalLineItemTaxQueries,
        database.managerApprovalOfflinePaymentDetailsQueries,
        database.managerApprovalRefundDetailsQueries,
        database.fulfillmentTaskQueries,
    )

    /**
     * Passes the session token to storeHelper.deleteDatabase on the database executor and suspends
     * until that call returns.
     */
    override suspend fun saveSessionToken(sessionToken: String) =
        ExecutorKind.DATABASE.executor.runSuspending { storeHelper.deleteDatabase(sessionToken) }

    /**
     * The driver is closed before the helper deletes the active database, so no statement can run
     * on this driver while the helper tears it down.
     */
    override suspend fun clear() = ExecutorKind.DATABASE.executor.runSuspending {
        driver.close()
        storeHelper.deleteDatabase()
    }

    /**
     * Runs the helper's listing on the same database executor as the delete calls.
     */
    override suspend fun listStoredFiles(): List<StoredFile> =
        ExecutorKind.DATABASE.executor.runSuspending { storeHelper.listDatabases() }

    /**
     * Only a stored true turns WAL on; a missing key or false gives false, because the result is
     * compared with true.
     */
    override fun featureFlags() = FeatureFlags(prefsAccess.getBoolean("IS_WAL_ENABLED") == true)

    /**
     * Reads featureFlags() again, so a change to IS_WAL_ENABLED shows up on the next call.
     */
    override fun syncSettings() = SyncSettings(featureFlags().isWalEnabled)
}
