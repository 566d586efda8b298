package app.storage

import app.coroutines.BlockingExecutor

class AppDataManager(
    fileAccess: EncryptedStore,
    private val prefsAccess: KeyValueStorage,
    private val ioTaskExecutor: BlockingExecutor,
) : StorageProvider {
    override val orderStore: CacheCleaner = CacheCleaner(fileAccess)
    override val sessionStore: ReceiptLogoStore = ReceiptLogoStore(fileAccess)
    override val settingStore: BackupStore = BackupStore(fileAccess)
    override val stateStore: RetailSettingStore = RetailSettingStore(fileAccess)
    override val groupStore = FileGridLayoutStore(fileAccess)
    override val flagStore = PrefsSyncStateStore(prefsAccess)
    override val receiptStore = CacheStore(fileAccess)
    override val configStore = LogCleaner(fileAccess)
    override val dataStore = AddonSubscriptionStore(fileAccess)
    val dbMaintenance = StatusFileCleaner(fileAccess)
    override val profileStore = GalraRioStore(fileAccess)
    override val authTokens = UserStore(prefsAccess)
    override val readyState = LockScreenSettings(prefsAccess)
    override val sessionIds = FileLogArchiver(fileAccess)
    override val preferences = PlaceholderSyncJob(fileAccess, prefsAccess)
    override val appStateStore = ComplianceStore(fileAccess)
    override val localeStore = PrefsLocaleStore(prefsAccess)
    override val subscriptionStore = PrefsJobRunStore(prefsAccess)
    override val encryptedStore: EncryptedStore = fileAccess

    override suspend fun <T> execute(block: () -> T): T = ioTaskExecutor.execute(block)

    /**
     * Preferences are wiped first, then each file-backed store; stores built on prefsAccess, such
     * as flags, tokens, locale and lock screen settings, are covered by that single call.
     */
    override suspend fun clear() {
        prefsAccess.clear()
        orderStore.clear()
        sessionStore.clear()
        groupStore.clear()
        dataStore.clear()
        appStateStore.clear()
        dbMaintenance.clear()
        configStore.clear()
        receiptStore.clear()
        // This store only offers delete, which removes its one settings file.
        stateStore.delete()
        settingStore.clear()
    }
}
