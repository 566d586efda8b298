/*
 * Stores two boolean flags in KeyValueStorage through BooleanPref delegates; only the in-progress
 * flag decides isPending.
 */
package app.storage

/**
 * The initial sync's flags in preferences: in progress from the plan's start until its completion,
 * so a run cut short leaves the initial sync pending.
 */
class InitialSyncFlags(prefs: KeyValueStorage) {
    /**
     * A missing key reads as false, so a fresh install reports no pending sync.
     */
    private var inProgressPref: Boolean by BooleanPref<InitialSyncFlags>(prefs, "InitialSync.inProgress").withDefault(false)
    private var startupSyncPref: Boolean by BooleanPref<InitialSyncFlags>(prefs, "InitialSync.startupSync").withDefault(false)

    fun setInProgress(value: Boolean) { inProgressPref = value }

    fun setStartupSync(value: Boolean) { startupSyncPref = value }

    fun isPending(): Boolean = inProgressPref
}
