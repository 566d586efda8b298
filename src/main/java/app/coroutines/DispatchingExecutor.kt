/*
 * Runs a suspending function on the IO dispatcher and returns its result.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DispatchingExecutor : SuspendRunner {
  override suspend fun <T> runSuspending(function: suspend () -> T) = withContext(Dispatchers.IO) {
    function()
  }
}
