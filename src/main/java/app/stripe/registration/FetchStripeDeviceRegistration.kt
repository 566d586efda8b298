/*
 * Polls the backend for this device's Stripe registration. It stops at once when there is no
 * embedded card reader, and it reports an error when Stripe terminals are unsupported or after 120
 * attempts. A fetched registration is kept only when its location matches the active location, and
 * it then goes through parseResponse. Any other result queues a new FetchStripeDeviceRegistration
 * with retryCount plus one, after 60 seconds, so retryCount carries the polling state from one job
 * instance to the next. Each outcome is also recorded on the device registration histogram through
 * recordFailure or recordSuccess.
 */
package app.stripe.registration

import admin.models.StripeDeviceRegistration
import admin.models.StripeRegistrationRepository
import app.admin.IdConverter
import app.admin.OwnerType
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.FailureReasonType
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.StatusType
import com.shopify.pos.instrumentation.metrics.kmm.Meter
import jobs.DelayedJob
import jobs.ErrorTag
import jobs.ReportUserErrorJob

/**
 * Fetches the Stripe device registration for this device and checks it against the active location
 */
class FetchStripeDeviceRegistration(private val retryCount: Int = 0) :
    AdminApiJob(
        SyncJobType.FETCH_STRIPE_DEVICE_REGISTRATION,
        SyncEntityType.STRIPE_DEVICE_REGISTRATION,
        SyncEntityType.ACTIVE_LOCATION,
    ) {

    /**
     * Turns an accepted registration into the next job: an error report carrying the status code
     * and body when the response is flagged as an error, otherwise a job that saves it.
     */
    private fun parseResponse(response: StripeDeviceRegistration): SyncJob {
        return if (response.responseStatusCode ?: 0 >= 400) {
            recordFailure(FailureReasonType.RESPONSE_ERROR)
            ReportUserErrorJob(
                errorTag = ErrorTag.StripeDeviceRegistrationErrorWithMessage(
                    "StatusCode:${response.responseStatusCode} Body:${response.responseBody ?: ""}"
                )
            )
        } else {
            PersistStripeDeviceRegistration(response)
        }
    }

    /**
     * Failures are observed with the value 0.0, so only the status and reason attributes tell them
     * apart.
     */
    private fun recordFailure(type: FailureReasonType) {
        Meter.histogram(MetricName.CARD_READER_STRIPE_DEVICE_REGISTRATION).observe(
            value = 0.0, attributes = listOfNotNull(
                BaseManualAttribute.FetchStatus(StatusType.FAIL),
                BaseManualAttribute.FailureReason(type)
            )
        )
    }

    /**
     * The observed value is the retry count passed in, so a registration found on the first
     * attempt records 0 and one found on the third records 2.
     */
    private fun recordSuccess(count: Int) {
        Meter.histogram(MetricName.CARD_READER_STRIPE_DEVICE_REGISTRATION).observe(
            value = count.toDouble(), attributes = listOfNotNull(
                BaseManualAttribute.FetchStatus(StatusType.SUCCESS)
            )
        )
    }

    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // Without an embedded card reader nothing is fetched or recorded, and no follow-up jobs
        // are produced.
        if (!context.settings.hasEmbeddedCardReader) {
            return emptyList()
        }

        // check feature is supported
        if (!context.settings.supportStripeTerminals) {
            // The exception is only attached to the log entry and is never thrown.
            val error = StripeDeviceRegistrationException("StripeDeviceRegistrationAccountError")
            SyncLogger.log(tag().toString(), "supportStripeTerminals is false", error)
            return listOf(ReportUserErrorJob(errorTag = ErrorTag.StripeDeviceRegistrationError()))
        }

        // stop polling once the maximum number of attempts is reached
        if (retryCount >= 120) {
            // With 60 seconds between attempts, retryCount values 0 through 119 allow 120 fetches,
            // about two hours of polling, before this branch ends the chain.
            val error = StripeDeviceRegistrationException("StripeDeviceRegistrationUnavailable")
            SyncLogger.log(tag().toString(), "MAX_POLL reached", error)
            recordFailure(FailureReasonType.MAX_POLL)
            return listOf(ReportUserErrorJob(errorTag = ErrorTag.StripeDeviceRegistrationUnavailable()))
        }

        // The device id is sent as a global id, and fold sends API errors to ErrorMapper and
        // successful results on to the location check below.
        return context.client.stripeDeviceApi.fetchStripeDevice(
            IdConverter.toGid(OwnerType.DEVICE, context.settings.deviceId)
        ).fold(
            onSuccess = {
                // try parsing if possible
                val nextJob = (it?.let {
                    // takeIf keeps the registration only when its location id equals the active
                    // location's global id, and a mismatch yields null, which falls through to the
                    // retry branch.
                    StripeRegistrationRepository.fromDevice(it)
                        // verify
                        .takeIf { registration ->
                            (registration?.locationId == IdConverter.toGid(
                                OwnerType.LOCATION,
                                context.settings.locationId
                            )).also { matched ->
                                if (matched) {
                                    recordSuccess(retryCount)
                                } else {
                                    // A mismatch is recorded here and then again as NO_RESULT when
                                    // the null reaches the retry branch.
                                    recordFailure(FailureReasonType.LOCATION_MISMATCH)
                                }
                            }
                        }
                }?.let { parseResponse(it) }) ?: run {
                    // no usable registration yet: poll again later
                    recordFailure(FailureReasonType.NO_RESULT)
                    // Each retry is a fresh job instance one count higher, run after 60 seconds.
                    DelayedJob(
                        FetchStripeDeviceRegistration(retryCount + 1),
                        delaySeconds = 60
                    )
                }
                listOfNotNull(
                    if (retryCount == 2) {
                        // On the third attempt (retryCount 2) an error report goes out next to
                        // nextJob, whatever the fetch returned, and polling continues.
                        val error =
                            StripeDeviceRegistrationException("StripeDeviceRegistrationMaxInitialRetryReached")
                        SyncLogger.log(
                            tag().toString(),
                            "Retry count reached",
                            error
                        )
                        ReportUserErrorJob(
                            errorTag = ErrorTag.StripeDeviceRegistrationMaxInitialRetryReached()
                        )
                    } else {
                        // listOfNotNull drops this null, so on other attempts only nextJob is
                        // returned.
                        null
                    },
                    nextJob
                )
            }, onFailure = {
                recordFailure(FailureReasonType.API_FAILED)
                // mapped error Job
                ErrorMapper.mapOperationError(this, it, context.client.token, false)
            }
        )
    }
}

/**
 * Exception attached to Stripe device registration log entries
 */
private class StripeDeviceRegistrationException(message: String) :
  Exception(message)
