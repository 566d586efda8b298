/*
 * Maps each kind of work to a coroutines dispatcher and runs blocks there. CoroutineExecutor wraps
 * a block in withContext with its kind's dispatcher, so the caller suspends until the block
 * finishes on that dispatcher. BACKGROUND and DATABASE both use Dispatchers.IO.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The kinds of work the stores hand to an executor; RunnerType and ExecutorKind name the same kinds. */
enum class ExecutorType(internal val dispatcher: CoroutineDispatcher) {
  DEFAULT(Dispatchers.Default),
  BACKGROUND(Dispatchers.IO),
  DATABASE(Dispatchers.IO);

  /**
   * Builds a new CoroutineExecutor on every read, so executors are not cached or shared.
   */
  val executor: CoroutineExecutor
    get() = executor(this)
}

typealias RunnerType = ExecutorType

typealias ExecutorKind = ExecutorType

/** Runs suspending or blocking blocks on the dispatcher of its kind. */
class CoroutineExecutor(private val type: ExecutorType) : SuspendRunner, BlockingExecutor {

  override suspend fun <T> runSuspending(block: suspend () -> T): T = withContext(type.dispatcher) { block() }

  /**
   * The block still blocks a thread of the chosen dispatcher; for BACKGROUND or DATABASE that is
   * an IO thread.
   */
  override suspend fun <T> execute(block: () -> T): T = withContext(type.dispatcher) { block() }

  companion object {
    fun executor(type: ExecutorType = ExecutorType.DEFAULT) = CoroutineExecutor(type)
  }
}

fun executor(type: ExecutorType = ExecutorType.DEFAULT): CoroutineExecutor = CoroutineExecutor.executor(type)
