/*
 * Starts GraphQL bulk-export runs and polls them, turning the returned bulk operation into a
 * SyncOutcome. pushSync and pullSync each read the stored profile and locale to choose flags,
 * build the query text and hash it with hashQuery. The hash goes with the run mutation and is
 * later used to look up that operation, so both methods must produce identical query text for a
 * poll to find its run. Transport errors are logged and returned as Result.failure, while every
 * operation status, failed ones included, becomes Result.success holding an outcome.
 */
package app.admin

import app.jobs.AppServices
import app.jobs.SyncLogger
import com.admin.fragment.BulkOperation
import com.admin.queries.BulkImportRunMutation
import com.admin.queries.CurrentBulkOperationQuery
import com.admin.type.BulkOperationStatus
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.annotations.ApolloExperimental
import com.soywiz.krypto.sha1

@ApolloExperimental
class BulkImportApiImpl(
    private val apolloClient: ApolloClient
) : SyncApi {

    /**
     * Every branch returns success, so a failed export shows up only inside the outcome, never as
     * Result.failure.
     */
    private fun BulkOperation.toResult(): Result<SyncOutcome> = when (status) {
        BulkOperationStatus.CANCELED,
        BulkOperationStatus.CANCELING,
        BulkOperationStatus.EXPIRED -> Result.success(SyncOutcome.Pending)

        BulkOperationStatus.CREATED,
        BulkOperationStatus.RUNNING -> Result.success(SyncOutcome.Cancelled)

        // The error code is nullable and is passed through as it is.
        BulkOperationStatus.FAILED -> Result.success(SyncOutcome.Failed(errorCode))

        // A completed run with a result file yields Uploaded, and one without a file is split by
        // its exported object count.
        BulkOperationStatus.COMPLETED -> {
            val fileUrl = url
            val timestamp = createdAt

            if (fileUrl == null) {
                // No result file: zero exported objects means there is nothing to sync,
                // anything else is reported as a failure.
                if (objectCount == "0")
                    Result.success(SyncOutcome.Idle)
                else
                    Result.success(SyncOutcome.Failed(errorCode))
            } else {
                Result.success(SyncOutcome.Uploaded(fileUrl, timestamp))
            }
        }

        // UNKNOWN__ is Apollo's value for a status missing from the client schema, and it is
        // treated as a failure.
        BulkOperationStatus.UNKNOWN__ -> Result.success(SyncOutcome.Failed(errorCode))
    }

    /** The operation's fields as log tags. */
    private fun BulkOperation.toMap(): Map<String, String> = mapOf(
        "bulk_operation_id" to id,
        "bulk_operation_status" to status.rawValue,
        "bulk_operation_error_code" to errorCode?.rawValue.toString(),
        "bulk_operation_object_count" to objectCount.toString(),
    )

    /**
     * Starts the bulk run for one location, and maps the immediate reply the same way a poll
     * would.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun pushSync(locationId: Long, services: AppServices): Result<SyncOutcome> {
        val profile = services.executor.profileStore.loadProfile()
        // A missing profile makes every flag false, because each check compares against true.
        val displayQuantitiesForStaffRole = profile?.getBetaFlag3() == true

        // Example: temporary flag true and reorderListDisabled null gives true, while disabled
        // true gives false.
        val requestReturnCostForDeviceWithFlag =
            (profile?.hasReorderListTemporaryFlag == true) && !(profile?.reorderListDisabled == true)

        val locale = services.executor.localeStore.locale
        // Additional sales data is requested only when featureFlag20 is on and a locale exists.
        val requestAdditionalSalesDataForDeviceWithFlags =
            (profile?.featureFlag20 == true) &&
                (locale != null)

        val bulkQuery = BulkImportQueryBuilder.buildBulkImportQuery(
            locationId,
            displayQuantitiesForStaffRole,
            requestReturnCostForDeviceWithFlag,
            locale,
            requestAdditionalSalesDataForDeviceWithFlags
        )

        // Any change in the flags or locale changes the query text and so this hash.
        val sha1QueryString = hashQuery(bulkQuery)

        // Error details or operation fields are merged in here before each log call.
        val logTags = hashMapOf("location_id" to locationId.toString())

        apolloClient.mutation(
            BulkImportRunMutation(bulkQuery, sha1QueryString)
        ).executeCatching().getOrElse {
            // An ApiFailure is unwrapped to its inner exception, and its response errors and
            // exception details go into the tags. Any other throwable is passed on unchanged.
            val err = when {
                it !is ApiFailure -> it
                else -> {
                    it.response?.let { logTags.putAll(it.errorsToMap()) }
                    logTags.putAll(it.exception.exceptionToMap())
                    it.exception
                }
            }
            SyncLogger.i("BulkImportAPI", "runBulkQuery failed: ${err.message}", logTags)
            // getOrElse is inline, so this return exits pushSync itself.
            return Result.failure(err)
        }.also {
            // Operation fields are tagged only when the reply contains an operation.
            it.data?.bulkOperationRunQuery?.bulkOperation?.fragments?.bulkOperation?.let {
                it.toMap()?.let { map -> logTags.putAll(map) }
            }
            SyncLogger.i("BulkImportAPI", "runBulkQuery Succeeded", logTags)
        }.let {
            // The server's "already in progress" user error is matched by its message text, so a
            // change in that wording stops the match.
            val alreadyInProgress = it.data?.bulkOperationRunQuery?.userErrors?.any {
                it.message.contains("A bulk query operation for this app and shop is already in progress")
            } == true

            // With no user error and no operation in the reply, the result falls back to Pending.
            return if (alreadyInProgress)
                Result.success(SyncOutcome.Cancelled)
            else
                it.data?.bulkOperationRunQuery?.bulkOperation?.fragments?.bulkOperation?.let {
                    it.toResult()
                } ?: Result.success(SyncOutcome.Pending)
        }
    }

    /**
     * Polls the bulk operation started by [pushSync] for the given location and maps its status
     * to a [SyncOutcome].
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun pullSync(
        locationId: Long,
        services: AppServices
    ): Result<SyncOutcome> {
        // Builds the same query as [pushSync]; its hash identifies the bulk operation to poll.
        val galraRio = services.executor.profileStore.loadProfile()
        // These flag rules mirror pushSync line for line.
        val displayQuantitiesForStaffRole = galraRio?.getBetaFlag3() == true
        val requestReturnCostForDeviceWithFlag =
            galraRio?.hasReorderListTemporaryFlag == true && !(galraRio?.reorderListDisabled == true)

        val locale = services.executor.localeStore.locale
        val requestAdditionalSalesDataForDeviceWithFlags =
            (galraRio?.featureFlag20 == true) &&
                (locale != null)


        val bulkQuery = BulkImportQueryBuilder.buildBulkImportQuery(
            locationId,
            displayQuantitiesForStaffRole,
            requestReturnCostForDeviceWithFlag,
            locale,
            requestAdditionalSalesDataForDeviceWithFlags
        )
        // If the flags here differ from pushSync, the hash differs, no operation is found, and the
        // poll reports Pending.
        val sha1QueryHash = hashQuery(bulkQuery)

        val logTags = hashMapOf("location_id" to locationId.toString())
        apolloClient.query(CurrentBulkOperationQuery(sha1QueryHash))
            .executeCatching()
            .getOrElse {
                // Errors are handled the same way as in pushSync, and the return again leaves the
                // whole method.
                val err = when {
                    it !is ApiFailure -> it
                    else -> {
                        it.response?.let { logTags.putAll(it.errorsToMap()) }
                        logTags.putAll(it.exception.exceptionToMap())
                        it.exception
                    }
                }
                SyncLogger.i("BulkImportAPI", "pollBulkQuery failed: ${err.message}", logTags)
                return Result.failure(err)
            }.also {
                it.data?.currentBulkOperationByClientIdentifier?.fragments?.bulkOperation?.let {
                    it.toMap()?.let { map -> logTags.putAll(map) }
                }
                SyncLogger.i("BulkImportAPI", "pollBulkQuery Succeeded", logTags)
            }.let {
                // No operation for this identifier yields Pending rather than an error.
                return it.data?.currentBulkOperationByClientIdentifier?.fragments?.bulkOperation?.let {
                    it.toResult()
                } ?: Result.success(SyncOutcome.Pending)
            }
    }

    /** Upper-case hex SHA-1 of the query, used as the bulk operation's client identifier. */
    fun hashQuery(query: String): String =
        query.encodeToByteArray().sha1().hexUpper
}
