/*
 * Each call returns a new IoExecutor as the BlockingExecutor.
 */
package app.coroutines

fun ioExecutor(kind: BlockingExecutor.BlockingExecutorImpl): BlockingExecutor = IoExecutor()
