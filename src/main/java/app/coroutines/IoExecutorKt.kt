package app.coroutines

/**
 * Each access builds a new IoExecutor rather than sharing one.
 */
actual val BlockingExecutor.Companion.ioExecutor: BlockingExecutor
  get() = IoExecutor()
