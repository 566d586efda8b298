/*
 * Deletes the persisted flow file and then empties the encrypted settings store, running as a
 * FlowPersistenceService.QueueableTask whenever the task is invoked. Failures are logged, not
 * rethrown.
 */
package com.shopify.pos.checkout.internal.persistence

import com.russhwolf.settings.Settings
import com.shopify.pos.checkout.internal.File
import com.shopify.pos.checkout.internal.Logger

/**
 * A queueable task that deletes the persisted flow file and clears the encrypted settings.
 */
internal class ClearTask(
    private val outputFile: File<*>,
    private val encryptedSettings: Settings,
) : FlowPersistenceService.QueueableTask {

    override fun invoke() = clearPersistedState()

    /**
     * Runs in this order: delete the file, clear the settings, log success. An exception from
     * either step skips the steps after it.
     */
    fun clearPersistedState() {
        try {
            outputFile.deleteQuietly()
            // migrate returns its receiver unchanged and ignores the "checkout" key, so this
            // clears the entire settings store passed in.
            encryptedSettings.migrate("checkout").clear()
            Logger.info("FlowPersistenceService", "Persisted flow state has been deleted")
        } catch (error: IllegalStateException) {
            Logger.error("FlowPersistenceService", "Unable to clear encrypted settings", error)
        } catch (error: Exception) {
            Logger.error("FlowPersistenceService", "Unable to clear persisted data", error)
        }
    }
}
