/*
 * Runs the suspending block, then resolves the promise with null; if the block throws, the promise
 * is rejected with the exception text instead.
 */
package app.events

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class RunAndResolveCoroutine(
    private val block: suspend () -> Unit,
    private val promise: Promise
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            block()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("DatabaseSDKModule", e.toString())
        }
    }
}
