/*
 * Encodes one flow state to JSON and stores the string under the "checkout" key of the encrypted
 * settings, calling migrate("checkout") on those settings first and writing to the settings that
 * call returns. Exceptions from encoding or from storing are logged and not rethrown.
 */
package com.shopify.pos.checkout.internal.persistence

import com.russhwolf.settings.Settings
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

internal class PersistTask(
    private val state: PersistedFlowState,
    private val serializer: SerializationStrategy<PersistedFlowState>,
    private val json: Json,
    private val encryptedSettings: Settings,
) : FlowPersistenceService.QueueableTask {

    override fun invoke() = persist()

    fun persist() {
        val encodedString = try {
            json.encodeToString(serializer, state)
        } catch (exception: Exception) {
            Logger.error(
                tag = "FlowPersistenceService",
                message = "Failed to serialize flow state",
                error = exception,
            )
            // Returning before the write on an encoding failure leaves whatever string was stored
            // earlier untouched.
            return
        }
        try {
            encryptedSettings
                .migrate("checkout")
                .putString("checkout", encodedString)

            // The success log names only the state's class, while the failure log below prints the
            // whole state.
            Logger.info(
                tag = "FlowPersistenceService",
                message = "Flow state `${state::class.simpleName}` persisted successfully",
            )
        } catch (exception: Exception) {
            Logger.error(
                tag = "FlowPersistenceService",
                message = "Failed to persist flow state `$state`",
                error = exception,
            )
        }
    }
}
