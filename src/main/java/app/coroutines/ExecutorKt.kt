package app.coroutines

/**
 * Each access returns a fresh DispatchingExecutor.
 */
actual val SuspendRunner.Companion.executor: SuspendRunner
  get() = DispatchingExecutor()
