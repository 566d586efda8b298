package app.storage

/**
 * Keeps the startup sync state in preferences.
 */
class PrefsSyncStateStore(
    private val prefs: KeyValueStorage
) : SyncStateStore {

    /**
     * Starts at 0 when nothing is stored, which timestamp then returns.
     */
    private var syncVersionDelegate: Long by prefs
        .int64(key = "Startup.syncVersion")
        .withDefault(defaultValue = 0L)

    /**
     * Defaults to true, so isActive() reports an import is needed until setActive(false) is
     * stored.
     */
    private var importNeededDelegate: Boolean by prefs
        .boolean(key = "Startup.importNeeded")
        .withDefault(defaultValue = true)

    override fun setActive(
        value: Boolean
    ) { importNeededDelegate = value }

    override fun isActive(): Boolean =
        importNeededDelegate

    /**
     * Defaults to true, so isPaused() is true until setPaused(false) is stored.
     */
    private var shouldSupportOfflineDelegate: Boolean by prefs
        .boolean(key = "Startup.supportOffline")
        .withDefault(defaultValue = true)

    override fun setPaused(
        value: Boolean
    ) { shouldSupportOfflineDelegate = value }

    override val timestamp: Long
        get() = syncVersionDelegate

    override fun setTimestamp(
        value: Long
    ) { syncVersionDelegate = value }

    override fun isPaused(): Boolean =
        shouldSupportOfflineDelegate
}
