/*
 * Loads grouped grid layout tiles from the database, encodes them as a JSON array of arrays with
 * the shared Json instance, and resolves the React Native promise with that string. An exception
 * from either the load or the encoding is logged and turns into a rejection carrying the exception
 * text, so each call settles the promise once.
 */
package app.events

import app.jobs.SyncLogger
import app.serializers.JsonConfig
import admin.models.SmartGridLayoutTileWithReferenceable
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer

class ResolveListCoroutine(
    private val promise: Promise,
    private val binding: DatabaseBinding
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A null result from loadGroups() skips encoding, so the promise resolves with null.
            val quiz = binding.database().gridLayoutDao().loadGroups()?.let {
                JsonConfig.json().encodeToString(
                    ListSerializer(ListSerializer(SmartGridLayoutTileWithReferenceable.serializer())),
                    it
                )
            }

            promise.resolve(quiz)

        } catch (e: Exception) {
            SyncLogger.logError("DatabaseSDKModule", "Unable to customSerializeAndResolve", e)
            promise.reject("DatabaseSDKModule", e.toString())
        }
    }
}
