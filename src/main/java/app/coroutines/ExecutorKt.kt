/*
 * Each read of this property builds a new DispatchingExecutor instance.
 */
package app.coroutines

val SuspendRunner.Companion.executor: SuspendRunner
  get() = DispatchingExecutor()
