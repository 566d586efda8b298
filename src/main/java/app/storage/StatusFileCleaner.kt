/*
 * Deletes one fixed file from the encrypted store, running the eviction on the default suspend
 * runner.
 */
package app.storage

import app.coroutines.SuspendRunner
import app.coroutines.executor

class StatusFileCleaner(
    private val fileAccess: EncryptedStore
) {

    suspend fun deleteStatusCode() = executor(SuspendRunner.DEFAULT)
        .runSuspending {
            fileAccess.evict(FileKey)
        }

    companion object {

        const val FileKey = "tse_compliance_status_code.json"
    }
}
