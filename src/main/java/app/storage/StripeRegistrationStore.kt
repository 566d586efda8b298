/*
 * Keeps one StripeDeviceRegistration as JSON in the EncryptedStore under a fixed key, and each
 * operation runs through the DEFAULT runner of CoroutineExecutor. Loading has no fallback, so a
 * decode failure goes to the caller.
 */
package app.storage

import admin.models.StripeDeviceRegistration
import app.coroutines.CoroutineExecutor
import app.coroutines.SuspendRunner
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class StripeRegistrationStore(private val fileAccess: EncryptedStore) : ReceiptStore {

    override suspend fun saveReceipt(storageObject: StripeDeviceRegistration) = CoroutineExecutor
        .executor(SuspendRunner.DEFAULT)
        .runSuspending {
            val serializedReceipt = JsonConfig.json().encodeToString(value = storageObject)
            fileAccess.writeValue(
                serializedReceipt,
                stripeRegistrationFile
            )
        }

    override suspend fun loadReceipt(): StripeDeviceRegistration? = CoroutineExecutor
        .executor(SuspendRunner.DEFAULT)
        .runSuspending {
            // The result is null only when nothing is stored or the stored JSON is null; an empty
            // or malformed string reaches the decoder and throws.
            fileAccess.readValue(stripeRegistrationFile)
                ?.let { serializedReceipt ->
                    JsonConfig.json().decodeFromString<StripeDeviceRegistration?>(
                        string = serializedReceipt
                    )
                }
        }


    /**
     * This has no override, so it is not part of ReceiptStore and callers need the concrete type
     * to evict.
     */
    suspend fun clearStripeRegistration() = CoroutineExecutor
        .executor(SuspendRunner.DEFAULT)
        .runSuspending {
            return@runSuspending fileAccess.evict(stripeRegistrationFile)
        }

    private companion object {
        const val stripeRegistrationFile = "stripe_device_registration.json"
    }
}
