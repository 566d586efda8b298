/*
 * Turns a failed sync job's exception into the follow-up jobs to run next. Every entry point,
 * including the ErrorMapper object, ends in mapException, which chooses by exception type. HTTP
 * failures go to mapHttpError, network failures to mapNetworkError and other ApiFailures to
 * mapGenericError, while any other exception becomes a domain error. Auth-related results return
 * the failing job behind a retry job so it is queued again.
 */
package app.errors

import app.admin.ApiFailure
import app.admin.AuthToken
import app.domain.DomainSyncErrorJob
import app.jobs.AdminApiJob
import app.jobs.ComplianceApiJob
import app.jobs.InvalidToken
import app.jobs.SyncJob
import app.jobs.SyncLogger
import app.auth.job.ErrorRetry
import app.auth.job.DaltaLixRequest
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import io.ktor.http.HttpStatusCode
import jobs.DelayedJob
import jobs.ErrorTag
import jobs.ReportUserErrorJob

/**
 * Unlike mapOperationError, token may be null here. This check runs before mapException, so for
 * these status codes compliance steps get a DelayedJob-wrapped DaltaLixRequest instead of the
 * ErrorRetry that mapHttpError would produce.
 */
internal fun ComplianceApiJob.mapStepError(
    error: Throwable,
    token: AuthToken?,
    noRetry: Boolean
): List<SyncJob> {
    // Built before the branch is chosen, so it exists even when the else branch ignores it.
    val delayedRetry = DelayedJob(
        DaltaLixRequest(token, InvalidToken.InvalidTokenReason.UNAUTHORIZED),
        10
    )
    // The statuses 401, 402 and 403 as plain Ints, compared with ApolloHttpException.statusCode.
    val authStatusCodes = listOf(
        HttpStatusCode.Unauthorized.value,
        HttpStatusCode.PaymentRequired.value,
        HttpStatusCode.Forbidden.value
    )
    // Missing token or an auth failure: retry later and keep this job queued
    return when {
        token == null -> listOf(delayedRetry, this)
        // For example, an ApiFailure wrapping an ApolloHttpException with status 403 matches here,
        // while a 500 falls through to mapException.
        error is ApiFailure && error.exception is ApolloHttpException && authStatusCodes.contains(
            error.exception.statusCode
        ) -> listOf(delayedRetry, this)

        else -> mapException(this, error, token, noRetry)
    }
}

internal fun AdminApiJob.mapOperationError(
    error: Throwable,
    token: AuthToken,
    noRetry: Boolean
): List<SyncJob> {
    return mapException(this, error, token, noRetry)
}

/**
 * Branch order matters: the HTTP and network causes are tested first and the negative ApiFailure
 * test third. The else branch therefore only sees an ApiFailure whose exception is some other
 * ApolloException.
 */
private fun mapException(
    job: SyncJob,
    error: Throwable,
    token: AuthToken?,
    noRetry: Boolean
): List<SyncJob> {
    return when {
        error is ApiFailure && error.exception is ApolloHttpException -> mapHttpError(
            job,
            error.exception,
            token
        )

        error is ApiFailure && error.exception is ApolloNetworkException -> mapNetworkError(
            job,
            error.exception,
            noRetry
        )

        // Unexpected exceptions are logged and become only a DomainSyncErrorJob; unlike
        // mapGenericError, no ReportUserErrorJob is queued.
        error !is ApiFailure -> {
            SyncLogger.error(job.jobType.toString(), "Unknown exception", error)
            listOf(DomainSyncErrorJob(job.resources, error.message ?: "No error message"))
        }

        else -> mapGenericError(job, error.exception)
    }
}

/**
 * Logs at error level and emits both a user-facing report and a domain error for the job's
 * resources, using a fixed fallback text when the message is null.
 */
private fun mapGenericError(job: SyncJob, e: ApolloException): List<SyncJob> {
    SyncLogger.error(job.jobType.toString(), e.message ?: "No error message", e)
    return listOf(
        ReportUserErrorJob(ErrorTag.UserError(e.message ?: "No error message")),
        DomainSyncErrorJob(job.resources, e.message ?: "No error message")
    )
}

private fun mapHttpError(
    job: SyncJob,
    e: ApolloHttpException,
    token: AuthToken?
): List<SyncJob> {
    // Cleared by the branches whose outcome is expected (auth and upgrade), so those are logged at
    // info level instead of error.
    var logError = true
    val newJobs = when {
        // 401, 402 and 403 each queue an ErrorRetry with the matching reason, followed by the
        // original job.
        e.statusCode == HttpStatusCode.Unauthorized.value ->
            listOf(
                ErrorRetry(
                    token,
                    InvalidToken.InvalidTokenReason.UNAUTHORIZED
                ), job
            ).also { logError = false }

        e.statusCode == HttpStatusCode.PaymentRequired.value ->
            listOf(ErrorRetry(token, InvalidToken.InvalidTokenReason.PAYMENT), job).also {
                logError = false
            }

        e.statusCode == HttpStatusCode.Forbidden.value ->
            listOf(ErrorRetry(token, InvalidToken.InvalidTokenReason.PERMISSIONS), job).also {
                logError = false
            }

        // 418 signals that the app has to be upgraded
        e.statusCode == 418 -> listOf(
            ReportUserErrorJob(ErrorTag.AppUpgradeRequired()),
            DomainSyncErrorJob(job.resources, "App upgrade error")
        ).also { logError = false }

        // Server errors and every other status get the same pair of report and domain error, and
        // are logged at error level.
        e.statusCode in 500..599 ->
            listOf(
                ReportUserErrorJob(ErrorTag.UserError(e.message ?: "No error message")),
                DomainSyncErrorJob(job.resources, e.message ?: "No error message")
            )

        else ->
            listOf(
                ReportUserErrorJob(ErrorTag.UserError(e.message ?: "No error message")),
                DomainSyncErrorJob(job.resources, e.message ?: "No error message")
            )
    }

    // The log level is decided once, after the branch. For example, a 418 logs at info level and a
    // 404 logs at error level.
    if (logError) {
        SyncLogger.error(job.jobType.toString(), e.message ?: "No error message", e)
    } else {
        SyncLogger.info(job.jobType.toString(), e.message ?: "No error message")
    }

    return newJobs
}

/**
 * When noRetry is true, the failure is dropped without logging; the fetch operations pass
 * flagStore.isPaused() here. Otherwise the same job is wrapped in a DelayedJob.
 */
private fun mapNetworkError(job: SyncJob, e: ApolloNetworkException, noRetry: Boolean): List<SyncJob> =
    if (noRetry) {
        listOf()
    } else {
        SyncLogger.warn(
            job.jobType.toString(),
            "No network, triggered DelayedJob. Platform cause: ${e.platformCause}"
        )
        listOf(DelayedJob(job))
    }

/**
 * The object form the jobs call; each member hands over to the mapping above.
 */
object ErrorMapper {
    /**
     * Same as the AdminApiJob extension, but accepts any SyncJob and a nullable token.
     */
    fun mapOperationError(job: SyncJob, error: Throwable, token: AuthToken?, noRetry: Boolean): List<SyncJob> =
        app.errors.mapException(job, error, token, noRetry)

    /**
     * Delegates to the ComplianceApiJob extension, keeping its auth pre-check.
     */
    fun mapStepError(job: ComplianceApiJob, throwable: Throwable, token: AuthToken?, noRetry: Boolean): List<SyncJob> =
        job.mapStepError(throwable, token, noRetry)

    /**
     * Behaves the same as mapOperationError; both call the private mapException directly.
     */
    fun mapException(job: SyncJob, error: Throwable, token: AuthToken?, noRetry: Boolean): List<SyncJob> =
        app.errors.mapException(job, error, token, noRetry)
}
