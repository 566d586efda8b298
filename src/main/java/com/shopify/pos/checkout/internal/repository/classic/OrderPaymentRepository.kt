/*
 * Adds a payment to an existing order and turns the result into a domain transaction plus the
 * order fetched afresh. addPayment builds a request from the pending payment and attributes, posts
 * it, and passes the response to process, which sends it down a success or an error path. On
 * success it polls while the server job is still processing, then loads the order and picks the
 * transaction whose uniqueToken matches the request's. On failure it returns the parsed error, but
 * a network error causes one resend through process. The same request object, and so the same
 * uniqueToken, is used for the first post, the resend and the final transaction lookup.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.OrderApi
import com.shopify.pos.checkout.internal.network.classic.OrderPaymentApi
import com.shopify.pos.checkout.internal.network.classic.OrderPaymentJobResponseWrapper
import com.shopify.pos.checkout.internal.network.classic.OrderPaymentRequestWrapper
import com.shopify.pos.checkout.internal.network.classic.models.Order
import com.shopify.pos.checkout.internal.network.classic.models.OrderPaymentRequest
import com.shopify.pos.checkout.internal.network.classic.toDomainModel
import com.shopify.pos.checkout.internal.network.classic.toDomainOrder
import com.shopify.pos.checkout.internal.network.classic.toOrderPaymentRequest
import kotlinx.coroutines.delay

/**
 * Every field is a read-only val and the class keeps no mutable state, so each addPayment call
 * stands alone.
 */
internal class OrderPaymentRepository(
    private val orderPaymentApi: OrderPaymentApi,
    private val orderApi: OrderApi,
    private val apiPoller: ApiPoller,
) : PaymentRepository<Payable.Target.Order> {
    override suspend fun addPayment(
        payment: PendingPayment,
        payable: Payable<Payable.Target.Order>,
        attributes: PaymentAttributes
    ): Result<AddPaymentResponse<Payable.Target.Order>, CheckoutError> {
        val request =
            payment.toOrderPaymentRequest(
                attributes.userId,
                attributes.locationId,
                attributes.deviceId
            )
        val orderId = payable.target.orderId
        // An exception during the first post returns here at once and never reaches the retry in
        // processError. Only an unsuccessful response that comes back normally can be retried.
        val response = when (val result = addPaymentToOrder(request, orderId)) {
            is Result.Success -> result.value
            is Result.Error -> return Result.Error(result.error)
        }
        // delayedCapture is true only for a card-reader credit card tender whose configuration has
        // teldeDorDelayedCaptureSupported set to true. Any other tender, or a null configuration,
        // gives false.
        return process(
            response,
            request,
            orderId,
            paymentUrl = payable.paymentUrl,
            delayedCapture = (payment.tender as? Tender.CreditCard.CardReader)?.configuration?.teldeDorDelayedCaptureSupported == true
        )
    }

    /**
     * Thrown exceptions become Result.Error. A CheckoutException keeps its own error, and any
     * other exception becomes Payment.Unknown naming the order id. A non-2xx response is not
     * thrown here, so it still comes back as Success and is judged later in process.
     */
    private suspend fun addPaymentToOrder(
        request: OrderPaymentRequest,
        orderId: Long
    ): Result<ApiResponse<OrderPaymentJobResponseWrapper>, CheckoutError> = try {
        val wrapper = OrderPaymentRequestWrapper(request)
        val response = orderPaymentApi.addPayment(orderId, wrapper)
        Result.success(response)
    } catch (exception: CheckoutException) {
        Result.Error(exception.error)
    } catch (exception: Exception) {
        Result.Error(CheckoutError.Payment.Unknown("Failed to add payment to order `$orderId`", exception))
    }

    private suspend fun process(
        response: ApiResponse<OrderPaymentJobResponseWrapper>,
        request: OrderPaymentRequest,
        orderId: Long,
        paymentUrl: String?,
        retryCount: Int = 0,
        delayedCapture: Boolean
    ): Result<AddPaymentResponse<Payable.Target.Order>, CheckoutError> {
        // retryCount is 0 on the first attempt and 1 on the resend made by processError.
        if (response.isSuccessful) {
            return processSuccess(response, request.uniqueToken, orderId, paymentUrl, delayedCapture)
        } else {
            return processError(response, request, orderId, paymentUrl, retryCount, delayedCapture)
        }
    }

    private suspend fun processSuccess(
        response: ApiResponse<OrderPaymentJobResponseWrapper>,
        uniqueToken: String,
        orderId: Long,
        paymentUrl: String?,
        delayedCapture: Boolean
    ): Result<AddPaymentResponse<Payable.Target.Order>, CheckoutError> {
        val body = response.body!!

        // A job that is already finished skips polling. In both branches the order is fetched
        // after the job is done, and the transaction is read from that fetched order.
        if (!body.job.processing) {
            return when (val result = fetchOrder(orderId)) {
                is Result.Success -> result.value.toProcessPaymentResponse(uniqueToken, paymentUrl, delayedCapture)
                is Result.Error -> Result.Error(result.error)
            }
        } else {
            return when (val pollResult = pollForCompletion(response)) {
                is Result.Success -> when (val result = fetchOrder(orderId)) {
                    is Result.Success -> result.value.toProcessPaymentResponse(uniqueToken, paymentUrl, delayedCapture)
                    is Result.Error -> Result.Error(result.error)
                }
                is Result.Error -> Result.Error(pollResult.error)
            }
        }
    }

    private suspend fun fetchOrder(
        orderId: Long
    ): Result<Order, CheckoutError> = try {
        val result = orderApi.getOrder(orderId)
        if (result.isSuccessful) {
            Result.success(result.body!!.order)
        } else {
            Result.error(ErrorParser.parseError(result))
        }
    } catch (exception: CheckoutException) {
        Result.error(exception.error)
    } catch (exception: Exception) {
        Result.error(CheckoutError.Payment.Unknown("Failed to fetch order `$orderId`", exception))
    }

    private fun Order.toProcessPaymentResponse(
        uniqueToken: String,
        paymentUrl: String?,
        delayedCapture: Boolean
    ): Result<AddPaymentResponse<Payable.Target.Order>, CheckoutError> {
        // Matching uses the uniqueToken sent in the request. If several transactions share it,
        // find returns the first one. If none match, the result is a Payment.Unknown error, even
        // though the payment job itself may have succeeded.
        val transaction = this.transactions.find { it.uniqueToken == uniqueToken }
            ?: return Result.error(CheckoutError.Payment.Unknown("Failed to process order payment, unable to find matching order transaction `$uniqueToken`"))
        return Result.success(
            AddPaymentResponse(
                transaction.toDomainModel(null, null, delayedCapture),
                this.toDomainOrder(paymentUrl, delayedCapture = delayedCapture)
            )
        )
    }

    private fun getShouldPoll(response: ApiResponse<OrderPaymentJobResponseWrapper>): Boolean {
        return when {
            // For example, 202 always polls. A 200 polls while job.processing is true, and also
            // polls when the body or the job is null, because the elvis defaults to true. Any
            // other status, such as 201 or 500, stops polling.
            response.statusCode == 202 -> true
            response.statusCode == 200 && (response.body?.job?.processing ?: true) -> true
            else -> false
        }
    }

    /**
     * Passed to apiPoller as its stop predicate, so each polled response is judged by the same
     * rules as getShouldPoll.
     */
    private fun shouldStopPolling(response: ApiResponse<OrderPaymentJobResponseWrapper>): Boolean {
        return !getShouldPoll(response)
    }

    private suspend fun pollForCompletion(
        apiResponse: ApiResponse<OrderPaymentJobResponseWrapper>
    ): Result<Unit, CheckoutError> {
        Logger.debug("OrderPaymentRepository", "Polling server for processed payment ...")
        // When the poller supplies a url, the throttled job endpoint is called with it. When the
        // url is null, the job is looked up by the id from the original response. That body is
        // converted with toOrderJobResponseWrapper and rewrapped with the same status, success
        // flag, error body and headers, so shouldStopPolling can judge it.
        val result = apiPoller.pollForCompletion(::shouldStopPolling) { url ->
            if (url != null) {
                orderPaymentApi.getThrottledPaymentJob(url)
            } else {
                val job = apiResponse.body!!.job
                val response = orderPaymentApi.getPaymentJob(job.id)
                val graphQlResponse = response.body?.toOrderJobResponseWrapper()
                ApiResponse(
                    response.statusCode,
                    response.isSuccessful,
                    graphQlResponse,
                    response.errorBody,
                    response.headers,
                )
            }
        }
        // The last polled body is dropped and only success or failure is kept, because
        // processSuccess fetches the order afterwards.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> Result.Error(result.error)
        }
    }

    // Network errors are retried once, after a two second delay.
    private suspend fun processError(
        response: ApiResponse<OrderPaymentJobResponseWrapper>,
        request: OrderPaymentRequest,
        orderId: Long,
        paymentUrl: String?,
        retryCount: Int,
        delayedCapture: Boolean
    ): Result<AddPaymentResponse<Payable.Target.Order>, CheckoutError> {
        val error = ErrorParser.parseError(response)
        // For example, if the first response parses to a Network error, retryCount is 0, so the
        // code waits and resends, and process runs again with retryCount 1. If that response is
        // also a Network error, 1 < 1 is false and the error is returned. Any error that is not a
        // Network error is returned on the first pass.
        return if (error is CheckoutError.Network && retryCount < 1) {
            delay(2000L)
            // If the resend throws, its error is returned directly. Nothing is retried a second
            // time.
            when (val retry = addPaymentToOrder(request, orderId)) {
                is Result.Success -> process(
                    retry.value,
                    request,
                    orderId,
                    paymentUrl,
                    retryCount + 1,
                    delayedCapture = delayedCapture
                )
                is Result.Error -> Result.Error(retry.error)
            }
        } else {
            Result.error(error)
        }
    }
}
