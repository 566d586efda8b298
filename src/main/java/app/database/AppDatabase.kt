/*
 * Gives one access point to the local database. Properties hand out the stores and sources for
 * sync, products, counters, settings and extensions, while the suspend calls list stored files,
 * save the session's refresh token and clear data.
 */
package app.database

/**
 * Entry point to the local database's stores and sources.
 */
interface AppDatabase {

    val posActionType: RemoteSource

    val deviceQueries: ProductSyncer

    /**
     * Lists stored files; may resume with an empty list.
     */
    suspend fun listStoredFiles(): List<StoredFile>

    /**
     * Persists the token; the stored value is replaced on each call.
     */
    suspend fun saveSessionToken(refreshToken: String)

    val counterStore: CounterStore

    /**
     * Clears stored data through suspension; resumes with Unit once finished.
     */
    suspend fun clear()

    val syncRepository: SyncRepository

    val featureGroup: SyncSource

    val settingsQueries: ExtensionSource

    val syncStore: SyncStore

    fun featureFlags(): FeatureFlags

    fun syncSettings(): SyncSettings
}
