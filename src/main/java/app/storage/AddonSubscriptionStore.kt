/*
 * Stores a list of AddonSubscription values as JSON in the EncryptedStore under one fixed key.
 * Reads, writes and evicts each run through the DEFAULT runner of CoroutineExecutor. Reads never
 * fail: an empty, missing, JSON-null or unparseable value yields an empty list.
 */
package app.storage

import admin.models.AddonSubscription
import app.coroutines.CoroutineExecutor
import app.coroutines.SuspendRunner
import app.jobs.SyncLogger
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class AddonSubscriptionStore(
  val fileAccess: EncryptedStore,
): VariantStore {
  override suspend fun getVariants(): List<AddonSubscription> =
    CoroutineExecutor.executor(SuspendRunner.DEFAULT)
      .runSuspending {
        val stored: String? = fileAccess.readValue(addonSubscriptionFile)
        // The empty string is handled before decoding, because kotlinx decoding of "" throws and
        // would otherwise be logged as a parse failure.
        if (stored?.isEmpty() == true) {
          return@runSuspending emptyList()
        }
        try {
          if (stored != null) {
            // Decoding to a nullable list lets a stored literal null pass without error, and the
            // elvis turns it into an empty list.
            return@runSuspending JsonConfig.json().decodeFromString<List<AddonSubscription>?>(stored) ?: emptyList()
          } else {
            // if the file isn't present then just return an empty list
            return@runSuspending emptyList()
          }
        } catch (e: Exception) {
          // The exception is logged and swallowed, and the bad value stays stored until the next
          // save or clear replaces it.
          SyncLogger.error("AddonSubscriptions", "Failed to parse $addonSubscriptionFile", e)
          return@runSuspending emptyList()
        }
      }

  override suspend fun saveVariants(storageObject: List<AddonSubscription>) =
    CoroutineExecutor.executor(SuspendRunner.DEFAULT)
      .runSuspending {
        val serializedString = JsonConfig.json().encodeToString(storageObject)
        fileAccess.writeValue(serializedString, addonSubscriptionFile)
      }

  override suspend fun clear() =
    CoroutineExecutor.executor(SuspendRunner.DEFAULT)
      .runSuspending {
        fileAccess.evict(addonSubscriptionFile)
      }

  private companion object {
    const val addonSubscriptionFile: String = "addon_subscriptions.json"
  }
}
