/*
 * Keeps two lock-screen flags in the key-value store through BooleanPref delegates, with defaults
 * of false and true. Callers read them through getters and change them only through the explicit
 * set functions.
 */
package app.storage

class LockScreenSettings(
    private val prefsAccess: KeyValueStorage,
) : ReadyState {

    // The setter of this private property would clash on the JVM with setEnableLockScreenComplete below.
    @set:JvmName("storeEnableLockScreenComplete")
    private var enableLockScreenComplete : Boolean by BooleanPref<LockScreenSettings>(prefsAccess,
        "FirstParty.enableLockScreenComplete").withDefault(false)
    /**
     * The default is true, so the lock screen counts as disabled until a false value is stored.
     */
    @set:JvmName("storeLockScreenDisabled")
    private var lockScreenDisabled: Boolean by BooleanPref<LockScreenSettings>(prefsAccess,
        "FirstParty.lockScreenDisabled").withDefault(true)

    /**
     * For ReadyState, being ready means the completion flag was stored as true. When the key is
     * absent, the default makes this false.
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
