/*
 * Builds a coroutine scope from a job, a dispatcher and an exception handler, by default a
 * supervisor job on the main dispatcher with the shared error handler.
 */
package app.jobs

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import com.shopify.pos.kmmshared.coroutines.mainDispatcher

class JobScope(
    job: Job = SupervisorJob(),
    dispatcher: CoroutineDispatcher = mainDispatcher,
    coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler.exceptionHandler
) : CoroutineScope {
    /**
     * With the default SupervisorJob, one failing child does not cancel its siblings or the scope,
     * and uncaught exceptions from launched coroutines go to the handler.
     */
    override val coroutineContext: CoroutineContext = job + dispatcher + coroutineExceptionHandler
}
