/*
 * Runs a blocking function on the IO dispatcher, suspending until it returns.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoExecutor : BlockingExecutor {
  override suspend fun <T> execute(function: () -> T) = withContext(Dispatchers.IO) {
    function()
  }
}
