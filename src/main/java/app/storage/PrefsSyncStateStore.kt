/*
 * Backs three startup sync values in preferences through delegated properties. They are a Long
 * under "Startup.syncVersion" with default 0, and two Booleans, "Startup.importNeeded" and
 * "Startup.supportOffline", each with default true.
 */
package app.storage

/**
 * Keeps the startup sync state in preferences.
 */
class PrefsSyncStateStore(
    private val prefs: KeyValueStorage
) : FlagStore {

    private var syncVersionDelegate: Long by DefaultValueProperty<PrefsSyncStateStore, Long>(LongPref(prefs, "Startup.syncVersion"), 0L)

    /**
     * setActive and isActive are the accessors for this import-needed flag.
     */
    private var importNeededDelegate: Boolean by BooleanPref<PrefsSyncStateStore>(prefs, "Startup.importNeeded").withDefault(true)

    override fun setActive(
        value: Boolean
    ) { importNeededDelegate = value }

    override fun isActive(): Boolean =
        importNeededDelegate

    /**
     * setPaused and isPaused read and write this offline-support flag, not a separate paused key.
     */
    private var shouldSupportOfflineDelegate: Boolean by BooleanPref<PrefsSyncStateStore>(prefs, "Startup.supportOffline").withDefault(true)

    override fun setPaused(
        value: Boolean
    ) { shouldSupportOfflineDelegate = value }

    override fun getTimestamp(): Long =
        syncVersionDelegate

    override fun setTimestamp(
        value: Long
    ) { syncVersionDelegate = value }

    override fun isPaused(): Boolean =
        shouldSupportOfflineDelegate
}
