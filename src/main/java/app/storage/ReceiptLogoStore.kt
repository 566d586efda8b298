/*
 * Keeps physical receipt settings as JSON in the encrypted store, and handles a separate
 * "receipt_logo" entry through storeSecret, decrypt and evict. Every call goes through
 * executor(SuspendRunner.DEFAULT).runSuspending, and clearAll removes both the settings file and
 * the logo entry.
 */
package app.storage

import admin.models.PhysicalReceiptSettings2
import app.coroutines.SuspendRunner
import app.coroutines.executor
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ReceiptLogoStore(
    private val fileAccess: EncryptedStore
) : SessionStore {

    override suspend fun saveSession(
        settings: PhysicalReceiptSettings2
    ) = executor(SuspendRunner.DEFAULT).runSuspending {
        fileAccess.writeValue(
            JsonConfig.json().encodeToString(settings),
            PhysicalReceiptSettingsFile.getFileName()
        )
    }

    override suspend fun resolveKey(
        key: String
    ): String? =  executor(SuspendRunner.DEFAULT).runSuspending {
        // Writes the key under "receipt_logo" first, then returns decrypt of that same name. The
        // let only orders the two calls and ignores storeSecret's result.
        fileAccess.storeSecret(key, "receipt_logo").let {
            fileAccess.decrypt("receipt_logo")
        }
    }

    override suspend fun clearSession() = executor(SuspendRunner.DEFAULT).runSuspending {
        fileAccess.evict("receipt_logo")
    }

    override suspend fun loadSession(): PhysicalReceiptSettings2? =
        executor(SuspendRunner.DEFAULT).runSuspending {
            fileAccess.readValue(PhysicalReceiptSettingsFile.getFileName())?.let {
                JsonConfig.json().decodeFromString<PhysicalReceiptSettings2?>(it)
            }
        }

    suspend fun clearAll() = executor(SuspendRunner.DEFAULT)
        .runSuspending {
            fileAccess.evict(PhysicalReceiptSettingsFile.getFileName())
            // This nested call runs its own runSuspending after the settings file has been
            // evicted.
            clearSession()
        }
}
