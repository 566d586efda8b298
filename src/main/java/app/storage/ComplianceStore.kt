/*
 * Saves, loads and deletes a ComplianceData value that is kept as JSON in the encrypted store
 * under one fixed file name. Each call runs inside executor(SuspendRunner.DEFAULT).runSuspending,
 * so callers suspend until the file work finishes.
 */
package app.storage

import admin.models.ComplianceData
import app.coroutines.SuspendRunner
import app.coroutines.executor
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ComplianceStore(
    private val fileAccess: EncryptedStore
): AppStateStore {

    override suspend fun saveState(
        complianceData: ComplianceData
    ) = executor(SuspendRunner.DEFAULT).runSuspending {
        fileAccess.writeValue(
            JsonConfig.json().encodeToString(complianceData),
            FileKey
        )
    }
    override suspend fun loadState(): ComplianceData? =
        executor(SuspendRunner.DEFAULT).runSuspending {
           // A missing value returns null at once, without any decoding.
           fileAccess.readValue(FileKey)?.let {
                JsonConfig.json().decodeFromString<ComplianceData?>(it)
            }
        }

    suspend fun deleteCompliance() = executor(SuspendRunner.DEFAULT)
        .runSuspending {
            fileAccess.evict(FileKey)
        }

    companion object {

        /**
         * Save, load and delete all use this name, so all three work on the same file.
         */
        const val FileKey = "compliance_required.json"
    }
}
