/*
 * Keeps one CountertopSettingModel as JSON in a single encrypted file. Saving and loading do the
 * encoding, decoding and file access inside an executor from SuspendRunner.DEFAULT, while delete()
 * calls evict directly.
 */
package app.storage

import admin.models.CountertopSettingModel
import app.coroutines.SuspendRunner
import app.coroutines.executor
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class RetailSettingStore(private val fileAccess: EncryptedStore) : StateStore {
    companion object {
        /**
         * All three methods use this file name. Changing it would leave any previously saved
         * setting unreadable.
         */
        private const val SETTING_FILE_NAME = "retail_countertop_setting.json"
    }

    override suspend fun saveSubscriptions(state: CountertopSettingModel) {
        executor(SuspendRunner.DEFAULT).execute {
            val jsonEncoder = JsonConfig.json()
            val setting = jsonEncoder.encodeToString(state)
            fileAccess.writeValue(setting, SETTING_FILE_NAME)
        }
    }

    override suspend fun loadSubscriptions(): CountertopSettingModel? {
        return executor(SuspendRunner.DEFAULT).execute {
            // A missing file ends the lambda early with null.
            val setting = fileAccess.readValue(SETTING_FILE_NAME) ?: return@execute null
            // Decoded as a nullable type, so a stored JSON null also loads as null.
            JsonConfig.json().decodeFromString<CountertopSettingModel?>(setting)
        }
    }

    suspend fun delete() {
        fileAccess.evict(SETTING_FILE_NAME)
    }
}
