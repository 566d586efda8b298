/*
 * Keeps a single TerminalLocation as JSON in one EncryptedStore file, named by StripeLocationFile,
 * which is read, replaced or removed.
 */
package app.storage

import admin.models.TerminalLocation
import app.coroutines.executor
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class SettingsStore(
    private val fileAccess: EncryptedStore
) : ConfigStore {

    /**
     * Returns null when nothing is stored or when the stored JSON decodes to null.
     */
    override suspend fun getConfig(): TerminalLocation? = executor().runSuspending {
        fileAccess.readValue(StripeLocationFile.getFileName())?.let {
            val json = JsonConfig.json()
            json.decodeFromString<TerminalLocation?>(it)
        }
    }

    /**
     * Overwrites any earlier location, since only one is kept.
     */
    override suspend fun saveConfig(location: TerminalLocation) = executor().runSuspending {
        val json = JsonConfig.json()
        val data = json.encodeToString(location)
        fileAccess.writeValue(data, StripeLocationFile.getFileName())
    }

    suspend fun deleteSettings() = executor().runSuspending {
        fileAccess.evict(StripeLocationFile.getFileName())
    }
}
