/*
 * Keeps the state of a bulk import in key-value preferences and exposes it through AppPreferences,
 * while file contents go through the encrypted store. The interface's sync time, version and code
 * accessors store a creation date, a byte offset and a download file path. clearCache evicts the
 * recorded file and drops the path and offset, and syncBatch streams lines from whichever path is
 * recorded at call time.
 */
package app.storage

import app.coroutines.SuspendRunner
import app.coroutines.executor
import kotlinx.datetime.Instant

class BulkImport(
    private val fileAccess: EncryptedStore,
    private val prefsAccess: KeyValueStorage
) : AppPreferences {

    /**
     * Reads as true until something stores false through setEnabled.
     */
    private val importNeededPref = BooleanPref<BulkImport>(prefsAccess, "BulkImport.importNeeded").withDefault(true)

    private var importNeeded by importNeededPref
    override fun setEnabled(enabled: Boolean) {
        importNeeded = enabled
    }

    override fun isEnabled(): Boolean {
        return importNeeded
    }

    private val downloadFilePref = PrefStringProperty<BulkImport>(
        prefsAccess,
        "BulkImport.downloadFilePath"
    )

    private var downloadFile by downloadFilePref

    private val downloadFileBytesOffsetPref = LongPref<BulkImport>(
        prefsAccess,
        "BulkImport.downloadFileBytesOffset"
    )
    private var downloadFileBytesOffset by downloadFileBytesOffsetPref

    private val creationDatePref = InstantPref<BulkImport>(
        prefsAccess,
        "bulkImport.creationDate"
    )

    private var creationDate by creationDatePref

    override fun getLastSync(): Instant? {
        return creationDate
    }

    override fun setLastSync(instant: Instant?) {
        creationDate = instant
    }

    override fun getVersion(): Long? {
        return downloadFileBytesOffset
    }

    /**
     * The version is stored as the byte offset into the download file and stays null until set.
     */
    override fun setVersion(version: Long?) {
        downloadFileBytesOffset = version
    }

    override fun getLastCode(): String? {
        return downloadFile
    }

    override fun setLastCode(lastCode: String?) {
        downloadFile = lastCode
    }

    override suspend fun clearCache() {
        executor(SuspendRunner.BACKGROUND).runSuspending {
            val lastCode = getLastCode()
            if (lastCode != null) {
                fileAccess.evict(lastCode)
            }
            // These literal keys must match the ones given to downloadFilePref and
            // downloadFileBytesOffsetPref; the creation date and enabled flag are left untouched.
            prefsAccess.remove("BulkImport.downloadFilePath")
            prefsAccess.remove("BulkImport.downloadFileBytesOffset")
        }
    }

    override suspend fun fetchLabel(key: String): String {
        return executor(SuspendRunner.BACKGROUND).runSuspending {
            // The key is stored under a fixed file name, and that same name is returned as the
            // label.
            fileAccess.storeSecret(key, "bulk_download.jsonl")
            "bulk_download.jsonl"
        }
    }

    override suspend fun syncBatch(from: Long, to: Long, onLine: (String, Long?) -> Unit): Boolean {
        return executor(SuspendRunner.BACKGROUND).runSuspending {
            // With no recorded file path there is nothing to read, so the batch returns true
            // without calling migrate.
            val lastCode = getLastCode() ?: return@runSuspending true
            fileAccess.migrate(lastCode, from, to) { line, offset -> onLine(line, offset) }
        }
    }
}
