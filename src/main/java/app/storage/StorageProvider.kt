/*
 * Declares one access point to every store, the preferences, the ready flag and the initial-sync
 * flags. It also declares suspend operations to clear the storage and to run a block. Threading
 * and lifetime are left to implementations.
 */
package app.storage

/**
 * Single access point for all stores, plus storage-wide operations.
 */
interface StorageProvider {

    /**
     * Clears the storage as a suspend call.
     */
    suspend fun clear()

    /**
     * Runs the block and resumes with its result.
     */
    suspend fun <T> execute(block: () -> T): T

    val preferences: AppPreferences

    val readyState: ReadyState

    val flagStore: FlagStore

    val sessionStore: SessionStore

    val stateStore: StateStore

    val configStore: ConfigStore

    val groupStore: GroupStore

    val settingStore: SettingStore

    /**
     * Note that this getter returns the VariantStore.
     */
    val dataStore: VariantStore

    val authTokens: AuthTokenSource

    val sessionIds: SessionIdSource

    val appStateStore: AppStateStore

    val orderStore: OrderStore

    val localeStore: LocaleStore

    val subscriptionStore: SubscriptionStore

    val encryptedStore: EncryptedStore

    val receiptStore: ReceiptStore

    val profileStore: ProfileStore

    fun initialSyncFlags(): InitialSyncFlags
}
