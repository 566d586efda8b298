/*
 * Keeps a classic draft checkout in step with the server: sync updates the checkout when it has a
 * token, and creates it when there is no token or the update fails with NotFound. Both create and
 * update go through handleCheckoutResponse. It throws CheckoutException on failure and polls
 * getCheckout through ApiPoller when the server answers 202. One updateCheckout call may send
 * several requests in order: a tax-free sync and then a reduced resend for custom taxes, a
 * discount removal before a changed discount, and retries or an automatic-discount resync after
 * discount validation errors. getShippingRates polls on its own and returns errors as a Result
 * instead of throwing.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.ShippingRate
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutError.Network
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.isAllTaxEnabled
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.DraftCheckoutApi
import com.shopify.pos.checkout.internal.network.classic.DraftCheckoutRequestWrapper
import com.shopify.pos.checkout.internal.network.classic.DraftCheckoutResponseWrapper
import com.shopify.pos.checkout.internal.network.classic.pollingInterval
import com.shopify.pos.checkout.internal.network.classic.models.CheckoutRequest
import com.shopify.pos.checkout.internal.network.classic.models.toShippingRateDomainModel
import com.shopify.pos.checkout.internal.network.classic.toCheckoutRequest
import com.shopify.pos.checkout.internal.network.classic.toDraftCheckout
import com.shopify.pos.checkout.internal.repository.common.discountAlreadyAppliedDataValidationError
import com.shopify.pos.checkout.internal.repository.common.discountHigherValueDiscountAppliedValidationError
import com.shopify.pos.checkout.internal.repository.common.hasDiscountChanged
import com.shopify.pos.checkout.internal.repository.common.sanitizeCheckoutForAutomaticDiscounts

internal class DraftCheckoutRepositoryImpl(
    private val checkoutApi: DraftCheckoutApi,
    private val reducer: DraftCheckoutReducer,
    private val apiPoller: ApiPoller
) : DraftCheckoutRepository {
    /**
     * After the CreateCheckout response says the state is processing, we don't necessarily get the taxes and discounts applicable.
     * This function is designed to plucking the necessary promo changes off of the response we have received from the createCheckout..
     */
    private fun checkForNonApplicableDiscount(updatedCheckout: DraftCheckout, requestCheckout: DraftCheckout): DraftCheckout {
        var checkout = updatedCheckout
        // Only a code discount that the request marked as not selected is carried over, and only
        // when the polled checkout came back with no discount at all; any discount the server
        // returned wins.
        if (checkout.discount == null && requestCheckout.discount is CheckoutDiscount.Code)
            if (requestCheckout.discount?.isSelected == false)
                checkout = checkout.copy(
                    discount = requestCheckout.discount
                )
        return checkout
    }

    private suspend fun createCheckout(checkout: DraftCheckout): DraftCheckout {
        // The request is built from the whole checkout, so a new checkout carries every local
        // field in its first request.
        val request = checkout.toCheckoutRequest()
        return DraftCheckoutRequestWrapper(request).let { wrapper ->
            checkoutApi.createCheckout(wrapper).let { resp ->
                resp.handleCheckoutResponse()
            }
        }
    }

    /**
     * Shared by every update path; each call is a full round trip that may also poll, so one sync
     * can cost several requests.
     */
    private suspend fun doUpdate(token: String, request: CheckoutRequest): DraftCheckout {
        return DraftCheckoutRequestWrapper(request).let { wrapper ->
            checkoutApi.updateCheckout(token, wrapper).let { resp ->
                resp.handleCheckoutResponse()
            }
        }
    }

    private suspend fun executePoll(
        interval: Long?,
        block: suspend () -> ApiResponse<DraftCheckoutResponseWrapper>
    ): DraftCheckout {
        // Exactly three outcomes are mapped: success assumes a non-null body, failure rethrows the
        // poller's own error, and timeout becomes PollingTimeout.
        return when (val result = apiPoller.poll(interval, pollAction = block)) {
            is ApiPoller.Result.Success -> result.response.body!!.checkout.toDraftCheckout()
            is ApiPoller.Result.Failure -> throw CheckoutException(result.error)
            is ApiPoller.Result.Timeout -> throw CheckoutException(Network.PollingTimeout)
        }
    }

    private suspend fun ApiResponse<DraftCheckoutResponseWrapper>.handleCheckoutResponse(): DraftCheckout {
        if (!this.isSuccessful) {
            // A 303 is treated as server throttling rather than as a redirect; it is logged as an
            // anomaly and then reported as Throttled.
            if (this.statusCode == 303) {
                Logger.anomaly(
                    "DraftCheckoutRepository",
                    "Checkout creation is throttled on the server, failed to update/create checkout..."
                )
                throw CheckoutException(Network.Throttled)
            }

            // Every other unsuccessful status is turned into a CheckoutError by ErrorParser.
            throw CheckoutException(ErrorParser.parseError(this))
        }

        // Any successful status other than 202 counts as final, and its body is converted
        // directly.
        if (this.statusCode != 202) {
            return this.body!!.checkout.toDraftCheckout()
        }

        // On a 202, poll the server for the created/updated checkout.
        Logger.debug("DraftCheckoutRepository", "Polling server for created/updated Checkout...")
        // The 202 body's checkout is kept so that a code discount missing from the polled result
        // can be restored afterwards.
        val requestCheckout = this.body!!.checkout.toDraftCheckout()
        // The poll uses the interval carried by this response and the token from the 202 body. The
        // polled checkout, not the 202 body, becomes the result.
        return executePoll(this.pollingInterval) {
            // Non-null, checked above.
            checkoutApi.getCheckout(this.body!!.checkout.token)
        }.let { responseCheckout ->
            checkForNonApplicableDiscount(responseCheckout, requestCheckout)
        }
    }

    // Clears the tax lines of all line items and of the shipping line
    private fun removeCustomTaxes(request: CheckoutRequest): CheckoutRequest {
        // All other request fields are kept as they are; a null shipping line stays null.
        return request.copy(
            lineItems = request.lineItems.map { lineItem ->
                lineItem.copy(
                    taxLines = emptyList()
                )
            },
            shippingLine = request.shippingLine?.copy(taxLines = emptyList()),
        )
    }

    private suspend fun sanitizeCheckoutForAutomaticDiscountsAndResyncIfNeeded(
        token: String,
        checkout: DraftCheckout,
        updatedCheckout: DraftCheckout,
    ): DraftCheckout {
        // When sanitizing changed something, one extra update sends the sanitized checkout, and
        // that response replaces updatedCheckout.
        val (sanitizedCheckout, didSanitize) = sanitizeCheckoutForAutomaticDiscounts(checkout, updatedCheckout)
        if (didSanitize) {
            return doUpdate(token, sanitizedCheckout.toCheckoutRequest())
        }
        return updatedCheckout
    }

    @Suppress("ReturnCount")
    private suspend fun updateCheckout(
        token: String,
        checkout: DraftCheckout,
        previousState: DraftCheckout? = null
    ): DraftCheckout {
        // Built once up front; the custom-tax path and the discount-already-applied retry both
        // reuse it.
        val request = checkout.toCheckoutRequest()

        // With custom taxes, sync once without taxes, then send the reduced state
        checkout.lineItems.isAllTaxEnabled().let {
            // When isAllTaxEnabled is false, the function returns from this block. The discount
            // handling, the retries and the automatic-discount sanitizing below never run, and
            // errors here are not caught.
            if (!it) {
                Logger.debug(
                    "DraftCheckoutRepository",
                    "Custom tax update is required, starting initial sync to reset taxes..."
                )
                val requestRemovedTax = removeCustomTaxes(request)
                val firstSyncResponse: DraftCheckout = doUpdate(token, requestRemovedTax)
                // The reducer merges the local checkout with the server's tax-free response, so
                // the second request carries both the server-computed state and the local tax
                // choices.
                val mergedCheckout: DraftCheckout = reducer.reduce(
                    checkout,
                    firstSyncResponse
                )
                Logger.debug(
                    "DraftCheckoutRepository",
                    "Taxes have been returned from server, starting second request to disable appropriate taxes..."
                )
                return doUpdate(token, mergedCheckout.toCheckoutRequest())
            }
        }

        // Otherwise, send the request as is
        try {
            // previousState defaults to null, and hasDiscountChanged decides what that means.
            // Creating a new checkout never reaches this step.
            if (hasDiscountChanged(previousState, checkout)) {
                // A changed discount is first removed on the server before the full request is sent.
                val requestRemovedDiscount: CheckoutRequest = checkout.copy(discount = null).toCheckoutRequest()
                // The response is discarded; only the server-side removal matters. If this call
                // throws, the catch below handles it like any other failure.
                doUpdate(token, requestRemovedDiscount)
            }
            return doUpdate(token, request).let {
                sanitizeCheckoutForAutomaticDiscountsAndResyncIfNeeded(
                    token = token,
                    checkout = checkout,
                    updatedCheckout = it
                )
            }
        } catch (checkoutException: CheckoutException) {
            // Each retry path makes at most one more attempt. A failure inside the catch is not
            // caught again and goes straight to the caller.
            if (checkoutException.discountAlreadyAppliedDataValidationError()) {
                // Only discountCode is cleared; the retry sends the same request otherwise, taxes
                // included. Its result is returned without an automatic-discount resync.
                val contactRequestWithDiscountRemoved = request.copy(discountCode = null)
                /**
                 * The discount has already been applied on the server, so the request
                 * is retried without it.
                 */
                return doUpdate(token, contactRequestWithDiscountRemoved)
            } else if (checkoutException.discountHigherValueDiscountAppliedValidationError()) {
                /**
                 * A higher value discount has been applied on the server.
                 * The discount is reset and the request retried, then automatic discounts are resynced.
                 */
                val requestRemovedDiscount: CheckoutRequest = checkout.copy(
                    discount = null
                ).toCheckoutRequest()
                return doUpdate(token, requestRemovedDiscount).let {
                    sanitizeCheckoutForAutomaticDiscountsAndResyncIfNeeded(
                        token = token,
                        checkout = checkout,
                        updatedCheckout = it
                    )
                }
            } else {
                // Unhandled errors go up to sync, which turns NotFound into a fresh create.
                throw checkoutException
            }
        }
    }

    override suspend fun getShippingRates(
        checkout: DraftCheckout,
        token: CheckoutToken,
        deliveryGroupId: String?
    ): Result<List<ShippingRate>, CheckoutError> {
        // The id is only logged; rates are always fetched for the whole checkout token.
        if (deliveryGroupId != null) {
            Logger.anomaly(
                tag = "DraftCheckoutRepository",
                message = "Ignoring unexpectedly provided delivery group id for shipping rates in Classic Checkout."
            )
        }
        // No interval is passed here, so the poller's default polling interval applies.
        val result = apiPoller.poll { checkoutApi.getShippingRates(token.value) }
        return when (result) {
            is ApiPoller.Result.Success -> {
                return try {
                    val response = result.response
                    // Body access and conversion sit inside the try, so a missing body or a failed
                    // rate conversion becomes a Deserialization error instead of a thrown
                    // exception.
                    val rates = response.body!!.shippingRates.map {
                        it.toShippingRateDomainModel(checkout.currency)
                    }
                    Result.Success(rates)
                } catch (e: Exception) {
                    Result.Error(Network.Deserialization("Failed to deserialize shipping rates", e))
                }
            }
            is ApiPoller.Result.Failure -> {
                // Poller failures pass through unchanged as the Result error.
                Result.error(result.error)
            }
            ApiPoller.Result.Timeout -> {
                // A timeout is reported the same way as in executePoll, but as a Result instead of
                // an exception.
                Result.error(Network.PollingTimeout)
            }
        }
    }

    /**
     * With a token the checkout is updated, and only a NotFound error falls back to creating a new
     * one; every other error propagates. Without a token it is created straight away.
     */
    override suspend fun sync(checkout: DraftCheckout, previousState: DraftCheckout?): DraftCheckout =
        checkout.checkoutToken?.let { token ->
            try {
                updateCheckout(token.value, checkout, previousState)
            } catch (exception: CheckoutException) {
                when (exception.error) {
                    Network.NotFound -> createCheckout(checkout)
                    else -> throw exception
                }
            }
        } ?: createCheckout(checkout)
}
