/*
 * Holds one shared CoroutineExceptionHandler that hands each uncaught throwable to
 * SyncLogger.error, using fixed text when the throwable has no message.
 */
package app.jobs

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs a coroutine failure that nothing else caught, so one failed job launch does not crash the app.
 */
object CoroutineErrorHandler {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        SyncLogger.error("Job Manager", throwable.message ?: "Uncaught coroutine failure", throwable)
    }
}
