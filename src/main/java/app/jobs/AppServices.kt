/*
 * Copies services out of a SyncConfig at construction, calling each of its factories once.
 */
package app.jobs

class AppServices(config: SyncConfig){
    val store = config.store
    val client = config.adminApiFactory(config.adminToken)
    val configProvider = config.complianceApiFactory(config.complianceToken)
    val executor = config.ioFactory()
    val settings = config.posMetadata
    val clock = config.clock
    val tracker = config.buildInfo
    val errorHandler = config.deviceInfo


    /**
     * Hands the block to the executor built by config.ioFactory and casts the value it returns to
     * T.
     */
    suspend fun <T> execute(task: () -> T): T {
        return executor.execute(task) as T
    }
}

/** JobContext is this type's other name. */
typealias JobContext = AppServices
