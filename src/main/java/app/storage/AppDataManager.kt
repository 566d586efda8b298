/*
 * Builds every storage area over one shared encrypted file store or the key-value store and
 * exposes them through StorageProvider. Blocking work goes through the injected executor. clear()
 * wipes the key-value store first and then deletes data through a subset of the file-backed
 * stores, one call after another. If one of those calls throws, the steps after it do not run.
 */
package app.storage

import app.coroutines.BlockingExecutor

class AppDataManager(
    fileAccess: EncryptedStore,
    private val prefsAccess: KeyValueStorage,
    private val ioTaskExecutor: BlockingExecutor,
) : StorageProvider {
    override val orderStore: PaymentProviderStore = PaymentProviderStore(fileAccess)
    override val sessionStore: ReceiptLogoStore = ReceiptLogoStore(fileAccess)
    override val settingStore: WelteTixStore = WelteTixStore(fileAccess)
    override val stateStore: RetailSettingStore = RetailSettingStore(fileAccess)
    override val groupStore = FileGridLayoutStore(fileAccess)
    override val flagStore = PrefsSyncStateStore(prefsAccess)
    override val receiptStore = StripeRegistrationStore(fileAccess)
    override val configStore = SettingsStore(fileAccess)
    override val dataStore = AddonSubscriptionStore(fileAccess)
    val dbMaintenance = StatusFileCleaner(fileAccess)
    override val profileStore = GalraRioStore(fileAccess)
    override val authTokens = DatabaseNameProvider(prefsAccess)
    override val readyState = LockScreenSettings(prefsAccess)
    override val sessionIds = FileLogArchiver(fileAccess)
    override val preferences = BulkImport(fileAccess, prefsAccess)
    override val appStateStore = ComplianceStore(fileAccess)
    override val localeStore = PrefsLocaleStore(prefsAccess)
    override val subscriptionStore = PrefsJobRunStore(prefsAccess)
    /**
     * Hands out the same instance the stores above were built with, so callers read and write the
     * same files they do.
     */
    override val encryptedStore: EncryptedStore = fileAccess
    /**
     * Built once here and returned by initialSyncFlags(), so every call gets this same instance.
     */
    private val initialSyncFlags = InitialSyncFlags(prefsAccess)

    override fun initialSyncFlags() = initialSyncFlags

    /**
     * The block is a plain, non-suspending lambda that ioTaskExecutor runs. Its result or
     * exception is passed back to the caller.
     */
    override suspend fun <T> execute(block: () -> T): T = ioTaskExecutor.execute(block)

    /**
     * Stores built only on prefsAccess get no call of their own here. The single
     * prefsAccess.clear() is the step that reaches their key-value data.
     */
    override suspend fun clear() {
        prefsAccess.clear()
        orderStore.deleteDefaultProviderFile()
        sessionStore.clearAll()
        groupStore.clearLayouts()
        dataStore.clear()
        appStateStore.deleteCompliance()
        dbMaintenance.deleteStatusCode()
        configStore.deleteSettings()
        receiptStore.clearStripeRegistration()
        stateStore.delete()
        settingStore.clearWelteTix()
    }
}
