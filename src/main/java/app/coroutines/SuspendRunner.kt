/*
 * Declares how to run a suspending block and resume with its value, and offers shortcuts to two
 * ExecutorType kinds.
 */
package app.coroutines

/**
 * Runs a suspending block and resumes with its result. This is the Kotlin form of SuspendRunner.java,
 * which stays out of the build: Java cannot declare the block's suspend function type.
 */
interface SuspendRunner {

  suspend fun <T> runSuspending(block: suspend () -> T): T

  companion object {
    /**
     * These are ExecutorType constants rather than runners; read .executor on them to get a
     * CoroutineExecutor.
     */
    val DEFAULT = ExecutorType.DEFAULT
    val BACKGROUND = ExecutorType.BACKGROUND
  }
}
