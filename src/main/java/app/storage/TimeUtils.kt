/*
 * Keeps one replaceable callback that takes a path string. It starts as a no-op, and callback()
 * returns whichever hook was set last.
 */
package app.storage

/**
 * Holds the hook that acts on the logs directory before the logs are zipped for upload (the
 * activity sets it on devices that hand logs to a launcher; an empty hook clears it).
 */
object TimeUtils {
    private var hook: (String) -> Unit = {}

    fun setHook(hook: (String) -> Unit) {
        this.hook = hook
    }

    fun callback(): (String) -> Unit = hook
}
