/*
 * Stores one GalraRio value as JSON in the EncryptedStore under a fixed key. Saves and loads run
 * through the DEFAULT runner of CoroutineExecutor. saveProfile replaces the stored value, and
 * loadProfile decodes it back.
 */
package app.storage

import admin.models.GalraRio
import app.coroutines.CoroutineExecutor
import app.coroutines.SuspendRunner
import app.jobs.SyncLogger
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class GalraRioStore(
    private val fileAccess: EncryptedStore
) : ProfileStore {

    override suspend fun saveProfile(galraRio: GalraRio) = CoroutineExecutor
        .executor(SuspendRunner.DEFAULT)
        .runSuspending {
            // The whole object is encoded again on each save, and nothing is merged with the
            // stored value.
            val serializedFlags = JsonConfig.json().encodeToString(value = galraRio)
            fileAccess.writeValue(
                serializedFlags,
                galraRioFileName
            )
        }

    /**
     * Never returns null. A missing file, a stored JSON null or a failed parse all fall back to a
     * default GalraRio().
     */
    override suspend fun loadProfile(): GalraRio = CoroutineExecutor
        .executor(SuspendRunner.DEFAULT)
        .runSuspending {
            // The try covers both the read and the decode, so an exception thrown by readValue
            // also falls back to the default instead of reaching the caller.
            return@runSuspending try {
                fileAccess.readValue(galraRioFileName)?.let { serializedFlags ->
                        JsonConfig.json().decodeFromString<GalraRio?>(serializedFlags)
                    } ?: GalraRio()
                }
                catch (
                    e: Exception
                ) {
                    SyncLogger.error("GalraRio.kt", "Failed to deserialize beta flags", e)
                    GalraRio()
                }
         }

    private companion object {
        const val galraRioFileName = "beta_flags_hashed.json"
    }
}
