/*
 * Holds two read-only database settings: whether WAL is on and whether product sync is tracked
 * separately.
 */
package app.database

/** The database's feature flags: WAL, kept in prefs as IS_WAL_ENABLED (PosDatabaseManager.enableWal). */
class FeatureFlags(val isWalEnabled: Boolean)

/** With WAL on, the products domain records its own sync time (DomainSyncCompletedJob), apart from the initial sync's completion. */
class SyncSettings(private val separateProductSync: Boolean) {
    /**
     * Returns the constructor value unchanged.
     */
    fun isSeparateProductSync(): Boolean = separateProductSync
}
