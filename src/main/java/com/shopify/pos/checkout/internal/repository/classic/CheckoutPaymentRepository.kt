/*
 * Adds a payment to a checkout through the payment API and turns the server's answer into a
 * transaction plus the updated checkout. A request goes from addPayment to addPaymentToCheckout
 * and then to process, which sends failed responses to processError and successful ones to
 * processSuccess. processError may resend the request once and feed the new response back into
 * process. processSuccess either parses the body at once or, while the server reports the payment
 * unfinished, polls through ApiPoller until shouldStopPolling agrees. Every first response and
 * every poll response is checked for a missing transaction status, which is reported to analytics.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.MissingTransactionStatus
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payable.Target
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.ensureToken
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.CheckoutPaymentApi
import com.shopify.pos.checkout.internal.network.classic.CheckoutPaymentRequestWrapper
import com.shopify.pos.checkout.internal.network.classic.CheckoutPaymentResponseWrapper
import com.shopify.pos.checkout.internal.network.classic.toCheckout
import com.shopify.pos.checkout.internal.network.classic.toPaymentRequest
import com.shopify.pos.checkout.internal.network.classic.toTransaction
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentRequest
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutPaymentResponse
import com.shopify.pos.checkout.internal.network.classic.models.PaymentDevice
import kotlinx.coroutines.delay

/**
 * Holds only its three collaborators and no mutable state, so calls share nothing but the API,
 * poller and reporter.
 */
internal class CheckoutPaymentRepository(
    private val checkoutPaymentApi: CheckoutPaymentApi,
    private val apiPoller: ApiPoller,
    private val analyticsReporter: AnalyticsReporter,
) : PaymentRepository<Target.Checkout> {

    override suspend fun addPayment(
        payment: PendingPayment,
        payable: Payable<Target.Checkout>,
        attributes: PaymentAttributes,
    ): Result<AddPaymentResponse<Target.Checkout>, CheckoutError> =
        try {
            // Any CheckoutException raised inside this try, from the token check onward, becomes a
            // Result.error at the catch below instead of propagating.
            val token = payable.ensureToken()
            val request = payment.toPaymentRequest(attributes)
            // This first call to process runs with attempts at its default of 0, which leaves room
            // for the single network retry in processError.
            when (val response = addPaymentToCheckout(request, token)) {
                is Result.Success -> process(response.value, request, token, payment = payment)
                is Result.Error -> Result.Error(response.error)
            }
        } catch (ex: CheckoutException) {
            Result.error(ex.error)
        }

    /**
     * An HTTP failure status does not land in the catch blocks here; it comes back as a success
     * wrapping the ApiResponse and is judged by isSuccessful in process.
     */
    private suspend fun addPaymentToCheckout(
        request: CheckoutPaymentRequest,
        token: CheckoutToken,
    ): Result<ApiResponse<CheckoutPaymentResponseWrapper>, CheckoutError> {
        return try {
            Logger.debug(TAG, "Adding payment to checkout...")
            val response = checkoutPaymentApi.addPayment(
                token.value,
                CheckoutPaymentRequestWrapper(request),
            )
            Logger.debug(TAG, "Payment added!")
            Result.success(response)
        } catch (ex: CheckoutException) {
            Result.Error(ex.error)
        } catch (ex: Exception) {
            // Exceptions other than CheckoutException are wrapped as Payment.Unknown, with the
            // checkout token in the message.
            Result.Error(
                CheckoutError.Payment.Unknown("Failed to add payment to checkout `${token}`", ex)
            )
        }
    }

    private suspend fun process(
        response: ApiResponse<CheckoutPaymentResponseWrapper>,
        request: CheckoutPaymentRequest,
        token: CheckoutToken,
        attempts: Int = 0,
        payment: PendingPayment? = null,
    ): Result<AddPaymentResponse<Target.Checkout>, CheckoutError> {
        // This flag alone picks the branch; the body is not checked here.
        return if (response.isSuccessful) {
            processSuccess(response, token, request.paymentDevice, payment)
        } else {
            processError(response, request, token, attempts, payment)
        }
    }

    /*
   On a network error, the payment is sent again once,
   DELAY_RETRY_MS milliseconds later.
   */
    private suspend fun processError(
        response: ApiResponse<CheckoutPaymentResponseWrapper>,
        request: CheckoutPaymentRequest,
        token: CheckoutToken,
        attempts: Int,
        payment: PendingPayment? = null,
    ): Result<AddPaymentResponse<Target.Checkout>, CheckoutError> {
        // The failed response is turned into a CheckoutError, and only a Network error is retried.
        val error = ErrorParser.parseError(response)
        return when {
            // With MAX_RETRIES at 1, the first failure arrives with attempts 0, so 0 < 1 allows a
            // resend. The resent response comes back with attempts 1, and 1 < 1 fails, so its
            // error is returned and the payment is sent at most twice.
            error is CheckoutError.Network && attempts < MAX_RETRIES -> {
                delay(DELAY_RETRY_MS)
                val wrapper = CheckoutPaymentRequestWrapper(request)
                // An exception on the resend returns at once and skips process, so it is never
                // parsed or retried.
                val newResponse = try {
                    checkoutPaymentApi.addPayment(token.value, wrapper)
                } catch (ex: CheckoutException) {
                    return Result.Error(ex.error)
                } catch (ex: Exception) {
                    return Result.Error(
                        CheckoutError.Payment.Unknown("Failed to add payment to checkout `${token}`", ex)
                    )
                }
                // The recursive call passes payment along, so a success reached through a retry is
                // parsed with the same PendingPayment as a first-attempt success.
                process(newResponse, request, token, attempts + 1, payment)
            }
            else -> Result.error(error)
        }
    }

    private suspend fun processSuccess(
        response: ApiResponse<CheckoutPaymentResponseWrapper>,
        token: CheckoutToken,
        device: PaymentDevice?,
        payment: PendingPayment?,
    ): Result<AddPaymentResponse<Target.Checkout>, CheckoutError> {
        // Reporting happens before the poll decision, so a first response with a missing status is
        // reported even though polling follows.
        reportTransactionStatusMissing(response)

        return if (getShouldPoll(response)) {
            // Polling needs the payment id from the first response's body.
            pollForCompletion(token, response.body!!.payment.id, device, payment)
        } else {
            parse(response.body?.payment, device, payment)
        }
    }

    /**
     * A transaction takes precedence over a processing error message. If the payment is null or
     * has neither field, a Deserialization error is returned.
     */
    private fun parse(
        response: CheckoutPaymentResponse?,
        device: PaymentDevice?,
        payment: PendingPayment? = null,
    ): Result<AddPaymentResponse<Target.Checkout>, CheckoutError> {
        return when {
            response?.transaction != null -> Result.success(
                toProcessPaymentResponse(response, device, payment)
            )
            response?.paymentProcessingErrorMessage != null -> Result.error(
                CheckoutError.Payment.ProcessingError(response.paymentProcessingErrorMessage)
            )
            else -> Result.error(
                CheckoutError.Network.Deserialization("Failed to deserialize payment transaction")
            )
        }
    }

    /**
     * check throws IllegalStateException for a response without a checkout, and the addPayment
     * catch does not catch that exception.
     */
    private fun toProcessPaymentResponse(
        response: CheckoutPaymentResponse,
        device: PaymentDevice?,
        payment: PendingPayment?
    ): AddPaymentResponse<Target.Checkout> {
        check(response.checkout != null) { "Expected not null checkout for add payment response" }
        return AddPaymentResponse(
            paymentTransaction = response.toTransaction(device, payment),
            payable = response.checkout!!.toCheckout(
                (payment?.tender as? Tender.CreditCard.CardReader)?.configuration?.teldeDorDelayedCaptureSupported
                    ?: false
            )
        )
    }

    /**
     * Polling continues for a 202, or for a 200 whose transaction exists but has no status. For
     * example, a 200 with a transaction whose status is set returns false, so the body is parsed
     * directly.
     */
    private fun getShouldPoll(
        response: ApiResponse<CheckoutPaymentResponseWrapper>
    ): Boolean = when {
        (response.statusCode == 202) -> true
        ((response.statusCode == 200) && (response.body?.payment?.transaction != null)
                && (response.body?.payment?.transaction?.status == null)) -> true
        else -> false
    }

    /**
     * The poller's result value is cast to CheckoutPaymentResponseWrapper before parsing, and
     * parsing uses its payment.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private suspend fun pollForCompletion(
        token: CheckoutToken,
        paymentId: Long,
        device: PaymentDevice?,
        payment: PendingPayment?,
    ): Result<AddPaymentResponse<Target.Checkout>, CheckoutError> {

        Logger.debug(TAG, "Polling server for completed payment...")

        // The poller repeats pollAction until shouldStopPolling returns true, so every poll
        // response is run through getShouldPoll again and also reported when its status is
        // missing.
        return when (val poolResponse = apiPoller.pollForCompletion<CheckoutPaymentResponseWrapper>(
            isFinalResponse = this::shouldStopPolling,
            pollAction = { paymentPoolUrl ->
                if (paymentPoolUrl != null) {
                    // When the poller supplies a URL, that throttled endpoint is fetched;
                    // otherwise the payment is fetched by checkout token and payment id.
                    reportTransactionStatusMissing(checkoutPaymentApi.getThrottledPayment(paymentPoolUrl))
                } else {
                    reportTransactionStatusMissing(checkoutPaymentApi.getPayment(token.value, paymentId))
                }
            },
        )) {
            is Result.Success -> parse((poolResponse.value as CheckoutPaymentResponseWrapper).payment, device, payment)
            is Result.Error -> Result.Error(poolResponse.error)
        }
    }

    /**
     * When true, the ApiPoller should stop, else it should continue.
     */
    internal fun shouldStopPolling(response: ApiResponse<CheckoutPaymentResponseWrapper>): Boolean =
        !getShouldPoll(response)

    /**
     * The condition matches the 200 branch of getShouldPoll, so a 202 is never reported, while a
     * 200 whose transaction lacks a status is reported each time it is seen. The response is
     * returned unchanged so the call can wrap the API calls.
     */
    private fun reportTransactionStatusMissing(
        response: ApiResponse<CheckoutPaymentResponseWrapper>
    ): ApiResponse<CheckoutPaymentResponseWrapper> {
        if (
            (response.statusCode == 200) && (response.body?.payment?.transaction != null)
            && (response.body!!.payment.transaction!!.status == null)
        ) {
            analyticsReporter.send(
                MissingTransactionStatus(response.body!!.payment.uniqueToken)
            )
            Logger.debug(
                TAG,
                "Missing transaction status for payment with token ${response.body!!.payment.uniqueToken}"
            )
        }
        return response
    }

    private companion object {
        private const val TAG = "CheckoutPaymentRepository"
        private const val MAX_RETRIES = 1
        /**
         * The wait before the single resend is 2000 milliseconds, which is two seconds.
         */
        private const val DELAY_RETRY_MS = 2000L
    }
}
