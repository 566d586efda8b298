/*
 * Implements a draft-checkout repository on top of a session-based negotiation API. sync starts a
 * session when the checkout has no session token, then negotiates the checkout's proposal and
 * merges the server's result into the local checkout through the reducer. Every negotiation goes
 * through pollNegotiateCheckout, which re-sends the same request until no delivery, tax, buyer
 * identity, merchandise or delivery discount terms are pending. handleNegotiateSessionResponse
 * sets discount, payment and shipping errors aside; any other error is parsed and thrown as a
 * CheckoutException, with line-item indexes mapped back to the unmerged items. getShippingRates
 * reuses the same polling and reads rates from the first delivery line.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.StartSessionQuery
import com.garvatro.type.NegotiationErrorCode
import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.ShippingRate
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.domain.error.LineItemDataValidationError
import com.shopify.pos.checkout.domain.isAllTaxEnabled
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.ApiPoller
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.Status
import com.shopify.pos.checkout.internal.network.checkoutOne.C1DraftCheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.toDraftCheckout
import com.shopify.pos.checkout.internal.network.checkoutOne.toProposal
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toMoney
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.checkout.internal.repository.common.discountAlreadyAppliedDataValidationError
import com.shopify.pos.checkout.internal.repository.common.sanitizeCheckoutForAutomaticDiscounts
import com.shopify.pos.kmmshared.models.UUID

/**
 * Keeps no mutable state. Each call builds its request from the checkout passed in, so callers
 * must pass back the checkout returned by the previous call to keep its session token and
 * identifier.
 */
internal class C1DraftCheckoutRepository(
    private val api: C1DraftCheckoutApi,
    private val reducer: DraftCheckoutReducer,
    private val poller: ApiPoller
) : DraftCheckoutRepository {
    /**
     * Failed responses and caught CheckoutExceptions come back as Result.error with
     * CheckoutError.Unknown instead of being thrown. Exceptions of any other type still propagate.
     */
    override suspend fun getShippingRates(
        checkout: DraftCheckout,
        token: CheckoutToken,
        sellingPlan: String?
    ): Result<List<ShippingRate>, CheckoutError> {
        try {
            // With delivery grouping on, sellingPlan is sent as the grouping key so rates are
            // requested for that group. Otherwise rates are requested without delivery groups and
            // with no key.
            val response = if (checkout.isDeliveryGroupingEnabled) {
                pollNegotiateCheckout(checkout, requestShippingRatesWithoutDeliveryGroups = false, deliveryGroupIdForRequestingShippingRates = sellingPlan)
            } else {
                pollNegotiateCheckout(checkout, requestShippingRatesWithoutDeliveryGroups = true, deliveryGroupIdForRequestingShippingRates = null)
            }

            // pollNegotiateCheckout has already thrown unless the poll status was Success, so this
            // only checks whether the final response itself succeeded.
            return if (response.isSuccessful) {
                handleShippingLines(response)
            } else {
                Result.error(CheckoutError.Unknown("Error grabbing shipping rates ${response.errorBody}"))
            }
        } catch (e: CheckoutException) {
            return Result.error(CheckoutError.Unknown("Error grabbing shipping rates ${e.message}"))
        }
    }

    /**
     * previousCheckout is not read. A non-blank session token means the session already exists, so
     * only negotiation runs; a null or blank token starts a new session first.
     */
    override suspend fun sync(
        checkout: DraftCheckout,
        previousCheckout: DraftCheckout?
    ): DraftCheckout {
        val sessionToken = checkout.sessionToken
        if (!sessionToken.isNullOrBlank()) {
            return negotiateCheckout(checkout)
        }

        return createCheckout(checkout)
    }

    private suspend fun createCheckout(checkout: DraftCheckout): DraftCheckout {
        // A fresh random identifier is stored on the copied checkout together with the returned
        // token, so every later negotiation reuses both.
        val sessionId = UUID.randomUUID()
        val response = api.createCheckout(sessionId)!!
        val newCheckout = checkout.copy(
            sessionIdentifier = sessionId,
            sessionToken = handleStartSessionResponse(response, sessionId.toString())
        )

        return negotiateCheckout(newCheckout)
    }

    /**
     * partition puts the codes outside the list in the first element and the two discount codes in
     * the second. For example, [DISCOUNTS_NO_ENTITLED_LINE_ITEMS, X] gives ([X],
     * [DISCOUNTS_NO_ENTITLED_LINE_ITEMS]).
     */
    private fun extractNonApplicableDiscountErrors(errors: List<DraftCheckoutNegotiateSessionQuery.Error>)
            : Pair<List<DraftCheckoutNegotiateSessionQuery.Error>, List<DraftCheckoutNegotiateSessionQuery.Error>> {
        val nonApplicableDiscountErrorCodes = listOfNotNull(
            NegotiationErrorCode.DISCOUNTS_NO_ENTITLED_LINE_ITEMS,
            NegotiationErrorCode.DISCOUNTS_HIGHER_VALUE_DISCOUNT_APPLIED
        )
        return errors.partition { !nonApplicableDiscountErrorCodes.contains(it.fragments.negotiationError.code) }
    }

    /**
     * Same layout: the first list holds everything except unacceptable payment amount errors, and
     * handleNegotiateSessionResponse discards the second list.
     */
    private fun extractPaymentErrors(errors: List<DraftCheckoutNegotiateSessionQuery.Error>)
            : Pair<List<DraftCheckoutNegotiateSessionQuery.Error>, List<DraftCheckoutNegotiateSessionQuery.Error>> {
        return errors.partition {
            it.fragments.negotiationError.code != NegotiationErrorCode.PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT
        }
    }

    /**
     * A missing delivery strategy, a changed delivery line detail and a required destination
     * address go to the second list and are dropped, so none of them stops a negotiation.
     */
    private fun extractShippingErrors(errors: List<DraftCheckoutNegotiateSessionQuery.Error>)
            : Pair<List<DraftCheckoutNegotiateSessionQuery.Error>, List<DraftCheckoutNegotiateSessionQuery.Error>> {
        return errors.partition {
            val code = it.fragments.negotiationError.code
            code != NegotiationErrorCode.DELIVERY_NO_DELIVERY_STRATEGY_AVAILABLE &&
                code != NegotiationErrorCode.DELIVERY_DELIVERY_LINE_DETAIL_CHANGED &&
                code != NegotiationErrorCode.DESTINATION_ADDRESS_REQUIRED
        }
    }

    /**
     * sanitizeCheckoutForAutomaticDiscounts compares what was sent with what came back. When it
     * asks for a retry, exactly one more negotiation runs with its corrected checkout, and that
     * result is returned without sanitizing again.
     */
    private suspend fun handleAutomaticDiscountsEdgeCases(
        originalCheckout: DraftCheckout,
        updatedCheckout: DraftCheckout,
    ): DraftCheckout {
        val (updatedCheckoutForRetry, needsRetry) =
            sanitizeCheckoutForAutomaticDiscounts(originalCheckout, updatedCheckout)

        if (!needsRetry) {
            return updatedCheckout
        }

        val response = pollNegotiateCheckout(updatedCheckoutForRetry)
        return handleNegotiateSessionResponse(response, updatedCheckoutForRetry)
    }

    /**
     * Error codes are checked before the success flag, so a failed response carrying a real
     * negotiation error throws the parsed error rather than the generic failure message.
     */
    private fun handleNegotiateSessionResponse(
        response: ApiResponse<DraftCheckoutNegotiateSessionQuery.Data>,
        checkout: DraftCheckout
    ): DraftCheckout {
        // A null body or a missing error list counts as no errors.
        val errors = response.body?.session?.negotiate?.errors ?: emptyList()

        // With discount combinations on, combined-discount violations are split off and passed as
        // negotiation errors into the converted checkout. Otherwise non-applicable discount errors
        // become custom discount violations. In each case the remaining slot of the triple is
        // empty.
        val (unhandledErrors, customDiscountViolationErrors, combinedDiscountViolationErrors) = if (checkout.isDiscountCombinationsEnabled) {
            errors.extractCombinedDiscountsViolationErrors().let { (unhandledErrors, combinedDiscountViolationErrors) ->
                Triple(unhandledErrors, emptyList<DraftCheckoutNegotiateSessionQuery.Error>(), combinedDiscountViolationErrors)
            }
        } else {
            extractNonApplicableDiscountErrors(errors).let { (unhandledErrors, customDiscountViolationErrors) ->
                Triple(unhandledErrors, customDiscountViolationErrors, emptyList<DraftCheckoutNegotiateSessionQuery.Error>())
            }
        }

        val (unhandledErrorsFromPaymentError, _) = extractPaymentErrors(unhandledErrors)
        // Whatever survives the discount, payment and shipping filters is treated as fatal.
        val (unhandledErrorsFromShippingError, _) = extractShippingErrors(unhandledErrorsFromPaymentError)
        if (unhandledErrorsFromShippingError.isNotEmpty()) {
            // The lambda tells the parser how to reach the negotiation error fragment of each
            // query error.
            val parsedError = C1ErrorParser.parseError(unhandledErrorsFromShippingError) {
                fragments.negotiationError
            }
            // Indexes are remapped so they point into checkout.lineItems rather than into the
            // merged list that was sent.
            throw CheckoutException(reIndexLineItemsError(parsedError, checkout))
        }

        if (!response.isSuccessful) {
            throw logAndReturnError(response, checkout, "due to response is failure")
        }

        val result = response.body?.session?.negotiate?.result
            ?: throw logAndReturnError(response, checkout, "due to something in body being null")

        // A throttled result and any other unavailable result both throw; they differ only in the
        // logged message.
        val negotiationResult = result.asNegotiationResultAvailable
        if (negotiationResult == null) {
            val errorMessage = if (result.asThrottled != null) {
                "due to throttling"
            } else {
                "due to no negotiation results available"
            }
            throw logAndReturnError(response, checkout, errorMessage)
        }

        val sellerProposal = negotiationResult.sellerProposal.fragments.draftCheckoutProposal
        val negotiationErrors = combinedDiscountViolationErrors.map {
            it.fragments.negotiationError
        }
        // run makes the seller proposal the receiver of toDraftCheckout, with the local checkout
        // and both discount error lists as arguments.
        val serverCheckout = sellerProposal.run {
            toDraftCheckout(checkout, customDiscountViolationErrors, negotiationErrors)
        }

        // The reducer merges the local checkout with the server's version. A null merge is
        // reported with the same message as a null body.
        return reducer.reduce(checkout, serverCheckout)
            ?: run {
                throw logAndReturnError(response, checkout, "due to something in body being null")
            }
    }

    private fun handleShippingLines(
        shippingResponse: ApiResponse<DraftCheckoutNegotiateSessionQuery.Data>
    ): Result<List<ShippingRate>, CheckoutError> {
        val deliveryTerms = shippingResponse.body?.getDeliveryTerms()
        // Only the first delivery line is read. With no filled delivery terms, or no lines, the
        // strategies are null and an empty success list is returned.
        val deliveryStrategies = (deliveryTerms?.asFilledDeliveryTerms?.deliveryLines ?: emptyList())
            .firstOrNull()
            ?.availableDeliveryStrategies

        val shippingRates = mutableListOf<ShippingRate>()
        // Strategies with no complete form or no amount give null money and are skipped.
        deliveryStrategies?.let { strategies ->
            strategies.forEach { strategy ->
                val money = strategy?.asCompleteDeliveryStrategy
                    ?.amount
                    ?.fragments
                    ?.moneyConstraint
                    ?.toMoney()
                val lowerBound = strategy.asCompleteDeliveryStrategy
                    ?.estimatedTimeInTransit
                    ?.asIntIntervalConstraint
                    ?.lowerBound
                    ?.toLong()
                val upperBound = strategy.asCompleteDeliveryStrategy
                    ?.estimatedTimeInTransit
                    ?.asIntIntervalConstraint
                    ?.upperBound
                    ?.toLong()
                // The transit estimate is kept only when both bounds exist. For example, bounds 2
                // and 5 give listOf(2L, 5L), while a missing upper bound gives null.
                val deliveryRange = if (lowerBound != null && upperBound != null) {
                    listOf(lowerBound, upperBound)
                } else {
                    null
                }
                money?.let {
                    shippingRates.add(
                        ShippingRate(
                            handle = strategy.asCompleteDeliveryStrategy?.handle!!,
                            title = strategy.asCompleteDeliveryStrategy?.title!!,
                            price = it,
                            estimatedTimeInTransit = deliveryRange
                        )
                    )
                }
            }
        }

        return Result.success(shippingRates)
    }

    /**
     * Returns the session token. Each failure path logs and throws a CheckoutException whose extra
     * text is the HTTP status, "due to throttling", or nothing.
     */
    private fun handleStartSessionResponse(
        response: ApiResponse<StartSessionQuery.Data>,
        identifier: String
    ): String {
        if (!response.isSuccessful) {
            throw logAndReturnStartSessionError(response, response.status.toString())
        }

        val startSession = response.body?.startSession
            ?: throw logAndReturnStartSessionError(response)

        val negotiationResult = startSession.asNegotiationResultAvailable
        if (negotiationResult == null) {
            if (startSession.asThrottled != null) {
                throw logAndReturnStartSessionError(response, "due to throttling")
            }
            throw logAndReturnStartSessionError(response)
        }

        Logger.info(
            "C1DraftCheckoutRepository",
            "Created new draft checkout with sessionId: $identifier [${response.xRequestId}]"
        )

        // An available result that carries no token is also a failure.
        return negotiationResult.sessionToken ?: throw logAndReturnStartSessionError(response)
    }

    /**
     * Builds "[sessionIdentifier] Failed negotiating draft checkout <extra> [xRequestId]", logs it
     * with the exception, and returns the exception so that callers can write throw
     * logAndReturnError(...).
     */
    private fun logAndReturnError(
        response: ApiResponse<DraftCheckoutNegotiateSessionQuery.Data>,
        checkout: DraftCheckout,
        additionalMessage: String = ""
    ): CheckoutException {
        val message = "[${checkout.sessionIdentifier}] Failed negotiating draft checkout " +
            additionalMessage +
            " [${response.xRequestId}]"

        val checkoutException = CheckoutException(CheckoutError.Unknown(message))
        Logger.error("C1DraftCheckoutRepository", message, checkoutException)
        return checkoutException
    }

    /**
     * Same pattern but without a session identifier, because the session has not been created yet.
     */
    private fun logAndReturnStartSessionError(
        response: ApiResponse<StartSessionQuery.Data>,
        additionalMessage: String = ""
    ): CheckoutException {
        val message = "Failed creating new draft checkout " +
            additionalMessage +
            " [${response.xRequestId}]"

        val checkoutException = CheckoutException(CheckoutError.Unknown(message))
        Logger.error("C1DraftCheckoutRepository", message, checkoutException)
        return checkoutException
    }

    private suspend fun negotiateCheckout(checkout: DraftCheckout): DraftCheckout {
        // When not every line item has tax enabled, negotiate once so the server returns tax lines,
        // then negotiate again with custom tax allocation if the reduced checkout still needs it.
        if (!checkout.lineItems.isAllTaxEnabled()) {
            Logger.info(
                "C1DraftCheckoutRepository",
                "Custom tax update is required, starting initial sync to reset taxes..."
            )

            val updatedCheckout = pollNegotiateCheckout(checkout).let {
                handleNegotiateSessionResponse(it, checkout)
            }.let {
                reducer.reduce(checkout, it)
            }

            Logger.info(
                "C1DraftCheckoutRepository",
                "Taxes have been returned from server, starting second request to disable appropriate taxes..."
            )

            // The second pass uses custom tax allocation only if the reduced checkout still has an
            // item without tax. This branch skips the automatic-discount handling and the
            // delivery-group fallback.
            val enableCustomTax = !updatedCheckout.lineItems.isAllTaxEnabled()
            return pollNegotiateCheckout(updatedCheckout, useCustomTaxAllocation = enableCustomTax)
                .let {
                    handleNegotiateSessionResponse(it, updatedCheckout)
                }
        }

        // Try to negotiate the checkout
        try {
            // The try covers both the negotiation and the automatic-discount retry, so a
            // discount-already-applied error from either one triggers the fallback.
            val updatedCheckout = pollNegotiateCheckout(checkout)
                .let { handleNegotiateSessionResponse(it, checkout) }

            // Handle edge cases where automatic discounts might be incorrectly set on LineItems
            return handleAutomaticDiscountsEdgeCases(checkout, updatedCheckout)

        } catch (exception: CheckoutException) {
            // The fallback negotiates with deliveryGroups emptied and reduces against that same
            // emptied copy. Any error from the fallback is thrown without another retry.
            if (exception.discountAlreadyAppliedDataValidationError()) {
                // Retry the request without delivery groups.
                return checkout.copy(deliveryGroups = emptyList())
                    .let { pollNegotiateCheckout(it) }
                    .let { handleNegotiateSessionResponse(it, checkout.copy(deliveryGroups = emptyList())) }
            } else {
                // If we couldn't handle the error, re-throw it
                throw exception
            }
        }
    }

    /**
     * Only LineItems errors are remapped; other errors pass through unchanged and in the same
     * order.
     */
    private fun parseDataValidationErrors(
        errors: List<DataValidationError>,
        checkout: DraftCheckout,
    ): List<DataValidationError> = errors.map {
        when (it) {
            is DataValidationError.LineItems -> reMapLineItemsDataValidationError(it, checkout)
            else -> it
        }
    }

    /**
     * With the default flags this is a plain negotiation; getShippingRates and the second tax pass
     * set them. Each poll re-sends the same token, proposal and identifier.
     */
    private suspend fun pollNegotiateCheckout(
        checkout: DraftCheckout,
        useCustomTaxAllocation: Boolean = false,
        requestShippingRatesWithoutDeliveryGroups: Boolean = false,
        deliveryGroupIdForRequestingShippingRates: String? = null
    ) = poller.poll(
        { 1000 },
        { 10 },
        // Done once no terms are pending any more
        { response, _ ->
            val deliveryTerms = response.body?.getDeliveryTerms()?.asPendingTerms
            val taxTerms = response.body?.getTaxTerms()?.asPendingTerms
            val buyerIdentity = response.body?.getBuyerIdentityTerms()?.asPendingTerms
            val merchandiseTerms = response.body?.getMerchandiseTerms()?.asPendingTerms
            val deliveryTermsDiscounts = response.body?.getDeliveryDiscountTerms()?.asPendingTerms

            // A term counts as pending only when it casts to pending terms. A null body makes
            // every value null, so the check passes and polling stops.
            deliveryTerms == null &&
                taxTerms == null &&
                buyerIdentity == null &&
                merchandiseTerms == null &&
                deliveryTermsDiscounts == null
        },
        {
            // A checkout without a session token fails with "Missing session token" instead of
            // sending a request.
            api.negotiateDraftCheckout(
                checkout.sessionToken ?: throw CheckoutException(CheckoutError.Unknown("Missing session token")),
                checkout.toProposal(
                    taxInclusive = useCustomTaxAllocation,
                    shippingIncluded = requestShippingRatesWithoutDeliveryGroups,
                    groupingKey = deliveryGroupIdForRequestingShippingRates
                ),
                checkout.sessionIdentifier
            )!!
        }
    ).let {
        // Timeout becomes PollingTimeout and any other non-success status becomes Unknown, so only
        // a successful poll returns its last response.
        when (it.status) {
            Status.Timeout -> throw CheckoutException(CheckoutError.Network.PollingTimeout)
            Status.Success -> it
            else -> throw CheckoutException(CheckoutError.Unknown("polling for pending terms failed: $it.errorBody"))
        }
    }

    /**
     * Only DataValidation errors that contain at least one LineItems entry are rebuilt; any other
     * error is returned as is.
     */
    private fun reIndexLineItemsError(error: CheckoutError, checkout: DraftCheckout): CheckoutError {
        if (error is CheckoutError.DataValidation) {
            val dataValidationErrors = error.errors
            if (dataValidationErrors.containLineItemsError()) {
                return CheckoutError.DataValidation(
                    parseDataValidationErrors(
                        dataValidationErrors,
                        checkout
                    )
                )
            }
        }
        return error
    }

    /**
     * Server indexes refer to the list after mergeAutomaticSplitLineItems. Each error is copied to
     * every original item that isMatchingSplitItem matches with the merged item, using the
     * original position as a string. For example, if items 0 and 1 both match merged item 0, an
     * error at "0" becomes errors at "0" and "1".
     */
    private fun reMapLineItemsDataValidationError(
        error: DataValidationError.LineItems,
        checkout: DraftCheckout,
    ): DataValidationError.LineItems {
        val mappedErrors = mutableListOf<LineItemDataValidationError>()
        error.errors.forEach {
            // The merge is recomputed for each error. toInt throws on a non-numeric index, and the
            // list lookup throws on an out-of-range one.
            val lineItemParent =
                checkout.lineItems.mergeAutomaticSplitLineItems()[it.lineItemIndex.toInt()]
            val originalLineItems = checkout.lineItems.mapIndexedNotNull { index, item ->
                if (item.isMatchingSplitItem(lineItemParent)) {
                    LineItemDataValidationError(
                        lineItemIndex = index.toString(),
                        error = it.error
                    )
                } else {
                    null
                }
            }

            mappedErrors.addAll(originalLineItems)
        }

        return DataValidationError.LineItems(
            mappedErrors
        )
    }
}

/**
 * Yields a proposal only when the negotiation result is available; otherwise it is null, which
 * makes every term getter below return null.
 */
private val DraftCheckoutNegotiateSessionQuery.Data.draftCheckoutProposal
    get() = session.negotiate.result.asNegotiationResultAvailable?.sellerProposal?.fragments?.draftCheckoutProposal

private fun DraftCheckoutNegotiateSessionQuery.Data.getDeliveryTerms() = draftCheckoutProposal?.delivery?.fragments?.deliveryTerms

private fun DraftCheckoutNegotiateSessionQuery.Data.getTaxTerms() = draftCheckoutProposal?.tax?.fragments?.taxTerms

private fun DraftCheckoutNegotiateSessionQuery.Data.getBuyerIdentityTerms() = draftCheckoutProposal?.buyerIdentity?.fragments?.buyerIdentityTerms

private fun DraftCheckoutNegotiateSessionQuery.Data.getMerchandiseTerms() = draftCheckoutProposal?.merchandise?.fragments?.merchandiseTerms

private fun DraftCheckoutNegotiateSessionQuery.Data.getDeliveryDiscountTerms() = draftCheckoutProposal?.deliveryDiscount?.fragments?.discountTermsV2

/**
 * True when any entry is a LineItems error, which is what makes reIndexLineItemsError rebuild the
 * error.
 */
private fun List<DataValidationError>.containLineItemsError() = any { it is DataValidationError.LineItems }
