/*
 * Declares the contract for running a blocking block from a coroutine and exposes one shared
 * BlockingExecutorImpl under two names.
 */
package app.coroutines

/**
 * Runs a blocking block and resumes the coroutine with its result.
 */
public interface BlockingExecutor {

    suspend fun <T> execute(
            block: () -> T
    ): T

    /**
     * Single shared instance exposed as DEFAULT; the private constructor prevents others.
     */
    class BlockingExecutorImpl private constructor() {
        companion object {
            /**
             * Built once, when the companion is initialised; every reference goes to this one
             * object.
             */
            internal val INSTANCE = BlockingExecutorImpl()
        }
    }

    companion object {
        val DEFAULT: BlockingExecutorImpl = BlockingExecutorImpl.INSTANCE

        /**
         * IO holds the same instance as DEFAULT, so choosing one over the other makes no
         * difference.
         */
        val IO: BlockingExecutorImpl = BlockingExecutorImpl.INSTANCE
    }
}
