package app.storage

class LockScreenSettings(
    private val prefsAccess: KeyValueStorage,
) : ReadyState {

    private var enableLockScreenComplete : Boolean by PrefBooleanProperty<LockScreenSettings>(prefsAccess,
        "FirstParty.enableLockScreenComplete").withDefault(false)
    /**
     * Defaults to true, so the lock screen counts as disabled until something explicitly stores
     * false.
     */
    private var lockScreenDisabled: Boolean by PrefBooleanProperty<LockScreenSettings>(prefsAccess,
        "FirstParty.lockScreenDisabled").withDefault(true)

    /**
     * Readiness depends only on the completion flag, never on whether the lock screen is disabled.
     */
    override val isReady: Boolean
        get() {
            return enableLockScreenComplete
        }

    val isLockScreenDisabled: Boolean
        get() {
            return lockScreenDisabled
        }

    fun setEnableLockScreenComplete(complete: Boolean){
        enableLockScreenComplete = complete
    }

    fun setLockScreenDisabled(disabled: Boolean){
        lockScreenDisabled = disabled
    }

}
