/*
 * Models the end states of a bulk sync: uploaded with a URL and creation time, idle, failed with
 * an optional bulk operation error code, pending, or cancelled.
 */
package app.admin

import com.admin.type.BulkOperationErrorCode
import kotlin.reflect.KClass
import kotlinx.datetime.Instant

public sealed class SyncOutcome {
    public class Uploaded(val url: String, val createdAt: Instant) : SyncOutcome()
    public object Idle : SyncOutcome()
    public class Failed(val errorCode: BulkOperationErrorCode?) : SyncOutcome()
    public object Pending : SyncOutcome()
    public object Cancelled : SyncOutcome()

    public companion object {
        /**
         * Holds the subtype classes other than Idle.
         */
        private val subtypes: List<KClass<out SyncOutcome>> =
            listOf(Uploaded::class, Cancelled::class, Pending::class, Failed::class)
    }
}
