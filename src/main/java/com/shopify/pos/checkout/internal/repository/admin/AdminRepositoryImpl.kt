/*
 * Wraps each admin API call for draft orders, order capture, refunds, cancellation, cash tracking
 * sessions and the checkout-one support check into the module's own Result type. Every public
 * method calls one AdminApi method and then branches on isSuccessful. On success it reads a nested
 * field from the body and maps it to a domain value. On failure it turns the response into a
 * CheckoutError, and any CheckoutException thrown by the call becomes Result.Error as well. Most
 * failure paths log an anomaly through resultFromError, and ensureCapturedPayment reuses
 * captureOrder to give a kotlin.Result.
 */
package com.shopify.pos.checkout.internal.repository.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.CashTrackingSessionOpenMutation
import com.beldebex.OrderCancelMutation
import com.beldebex.type.AttributeInput
import com.beldebex.type.DraftOrderDeleteInput
import com.beldebex.type.DraftOrderInput
import com.beldebex.type.OrderCancelReason
import com.beldebex.type.RetailOrderCancelAttributionInput
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.SuggestedRefund
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.deserializers.getCheckoutError
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApi
import com.shopify.pos.checkout.internal.network.checkoutOne.DeviceTypeKt
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin.toDomainModel
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin.toProcessedPayment
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin.toDraftOrderInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin.toOrderCaptureInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin.toRefundInput
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

import kotlinx.datetime.Instant

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Tag shared by every Logger call in this file, including the info and error logs in
 * getCheckoutOneSupported.
 */
private const val LOG_TAG = "AdminRepository"

/**
 * Only getCheckoutOneSupported reads buildNumber, deviceId and cardReader. The cash tracking
 * methods take their own deviceId parameter, which shadows the field inside those methods.
 */
internal class AdminRepositoryImpl(
    private val adminApi: AdminApi,
    private val buildNumber: Int,
    private val deviceId: String,
    private val cardReader: CardReader,
) : AdminRepository {

    /**
     * Generic in T so one helper fits every method's success type. It logs an anomaly with the
     * description and the error, then returns the error unchanged. The deserialization paths pass
     * the same text as both the error message and the log description.
     */
    private fun <T> resultFromError(
        error: CheckoutError,
        errorDescription: String,
    ): Result<T, CheckoutError> {
        Logger.anomaly(LOG_TAG, errorDescription, error)
        return Result.Error(error)
    }

    /**
     * A null error body is interpolated as the text "null".
     */
    private fun unexpectedNetworkErrorMessage(message: String?) =
        "Unexpected network error with message: $message"

    /**
     * The return inside let is a non-local return, because let is inline, so a mapped draft order
     * leaves the whole function at once. The elvis branch runs only when some link in the body
     * chain is null.
     */
    override suspend fun getDraftOrder(id: String): Result<DraftOrder, CheckoutError> =
        try {
            adminApi.getDraftOrder(id).let { response ->
                if (response.isSuccessful) {
                    response.body?.draftOrder?.fragments?.draftOrder?.let { draftOrder ->
                        return Result.Success(draftOrder.toDomainModel())
                    } ?: resultFromError(
                        CheckoutError.Network.Deserialization("Unable to deserialize response from `draftOrder`"),
                        "Unable to deserialize response from `draftOrder`"
                    )
                } else {
                    // Non-success responses keep whatever CheckoutError getCheckoutError derives;
                    // the error body is only used in the log text.
                    resultFromError(
                        response.getCheckoutError(),
                        unexpectedNetworkErrorMessage(response.errorBody)
                    )
                }
            }
        } catch (exception: CheckoutException) {
            // Only CheckoutException is caught here, so any other exception from the API call
            // propagates to the caller, and the same holds for every method below.
            resultFromError(
                exception.error,
                "Failed to retrieve Draft Order with id $id" +
                        "\nwith error: $exception"
            )
        }

    /**
     * Returns Success(true) only when the server's deletedId exactly equals the id passed in. A
     * missing body or field, or an id in another format, gives Success(false) rather than an
     * error. For example, passing "A" and getting back a null deletedId yields Success(false).
     */
    override suspend fun deleteDraftOrder(id: String): Result<Boolean, CheckoutError> =
        try {
            adminApi.deleteDraftOrder(DraftOrderDeleteInput(id)).let { response ->
                if (response.isSuccessful) {
                    val deletedOrderId = response.body?.draftOrderDelete?.deletedId
                    Result.Success(deletedOrderId == id)
                } else {
                    resultFromError(
                        response.getCheckoutError(),
                        unexpectedNetworkErrorMessage(response.errorBody)
                    )
                }
            }
        } catch (exception: CheckoutException) {
            resultFromError(
                exception.error,
                "Failed to delete Draft Order with id$id" +
                        "\nwith error: $exception"
            )
        }

    /**
     * Only custom attributes are sent in the input. A null map becomes Optional.Absent, so the
     * field is left out. An empty map becomes a present empty list. Each entry maps to one
     * AttributeInput, so mapOf("a" to "1") becomes [AttributeInput("a", "1")].
     */
    override suspend fun updateDraftOrder(
        id: String,
        attributes: Map<String, String>?,
    ): Result<DraftOrder, CheckoutError> =
        try {
            adminApi.updateDraftOrder(
                draftOrderId = id,
                input = DraftOrderInput(
                    customAttributes = Optional.presentIfNotNull(attributes?.map { AttributeInput(it.key, it.value) })
                )
            )
                .let { response ->
                    if (response.isSuccessful) {
                        // Same non-local return pattern as getDraftOrder, reading the draft order
                        // from under draftOrderUpdate.
                        response.body?.draftOrderUpdate?.draftOrder?.fragments?.draftOrder?.let { draftOrder ->
                            return Result.Success(draftOrder.toDomainModel())
                        } ?: resultFromError(
                            CheckoutError.Network.Deserialization("Unable to deserialize response from `updateDraftOrder`"),
                            "Unable to deserialize response from `updateDraftOrder`"
                        )
                    } else {
                        resultFromError(
                            response.getCheckoutError(),
                            unexpectedNetworkErrorMessage(response.errorBody)
                        )
                    }
                }
        } catch (exception: CheckoutException) {
            resultFromError(
                exception.error,
                "Failed to `updateDraftOrder` with ID $id" +
                        "\nwith error: $exception"
            )
        }


    /**
     * The order is serialized with toOrderCaptureInput, and the orderCapture transaction fragment
     * becomes a ProcessedPayment. ensureCapturedPayment depends on this method for its network
     * step.
     */
    override suspend fun captureOrder(order: Order): Result<ProcessedPayment, CheckoutError> =
        try {
            adminApi.captureOrder(input = order.toOrderCaptureInput()).let { response ->
                if (response.isSuccessful) {
                    response.body?.orderCapture?.transaction?.fragments?.orderTransaction?.let { transaction ->
                        return Result.Success(transaction.toProcessedPayment())
                    } ?: resultFromError(
                        CheckoutError.Network.Deserialization("Unable to deserialize response from `captureOrder`"),
                        "Unable to deserialize response from `captureOrder`"
                    )
                } else {
                    resultFromError(
                        response.getCheckoutError(),
                        unexpectedNetworkErrorMessage(response.errorBody)
                    )
                }
            }
        } catch (exception: CheckoutException) {
            // The log text embeds the order's full string form.
            resultFromError(
                exception.error,
                "Failed to capture order $order" +
                        "\nwith error: $exception"
            )
        }

    /**
     * The checkout and the optional attributes are serialized together by toDraftOrderInput, and
     * the result is read from under retailDraftOrderCreate.
     */
    override suspend fun createDraftOrder(
        checkout: Checkout,
        attributes: Map<String, String>?
    ): Result<DraftOrder, CheckoutError> =
        try {
            adminApi.createDraftOrder(input = checkout.toDraftOrderInput(attributes))
                .let { response ->
                    if (response.isSuccessful) {
                        response.body?.retailDraftOrderCreate?.draftOrder?.fragments?.draftOrder?.let { draftOrder ->
                            return Result.Success(draftOrder.toDomainModel())
                        } ?: resultFromError(
                            CheckoutError.Network.Deserialization("Unable to deserialize response from `createDraftOrder`"),
                            "Unable to deserialize response from `createDraftOrder`"
                        )
                    } else {
                        resultFromError(
                            response.getCheckoutError(),
                            unexpectedNetworkErrorMessage(response.errorBody)
                        )
                    }
                }
        } catch (exception: CheckoutException) {
            resultFromError(
                exception.error,
                "Failed to fetch `createDraftOrder` from checkout $checkout" +
                        "\nwith error: $exception"
            )
        }

    /**
     * The attribution token goes to the API as buyerIdentity and may be null. The success value is
     * the attributed buyer checkout URL string.
     */
    override suspend fun attributeDraftOrder(
        draftOrderId: String,
        attributionToken: String?
    ): Result<String, CheckoutError> =
        try {
            adminApi.attributeDraftOrder(draftOrderId = draftOrderId, buyerIdentity = attributionToken)
                .let { response ->
                    if (response.isSuccessful) {
                        response.body?.draftOrderAttributedBuyerCheckoutUrlCreate?.attributedBuyerCheckoutUrl?.let { attributedCheckoutBuyerUrl ->
                            return Result.Success(attributedCheckoutBuyerUrl)
                        } ?: resultFromError(
                            CheckoutError.Network.Deserialization("Unable to deserialize response from `attributeDraftOrder`"),
                            "Unable to deserialize response from `attributeDraftOrder`"
                        )
                    } else {
                        resultFromError(
                            response.getCheckoutError(),
                            unexpectedNetworkErrorMessage(response.errorBody)
                        )
                    }
                }
        } catch (exception: CheckoutException) {
            // Unlike the other catch blocks, this log message does not include the draft order id.
            resultFromError(exception.error, "Failed to attribute draft order with error: $exception")
        }

    /**
     * Any successful response yields Success(true) without reading the body, so this method never
     * returns Success(false).
     */
    override suspend fun refundOrder(
        order: SuggestedRefund,
        checkoutAttributes: CheckoutAttributes
    ): Result<Boolean, CheckoutError> =
        try {
            adminApi.createRefund(input = order.toRefundInput(checkoutAttributes = checkoutAttributes))
                .let { response ->
                    if (response.isSuccessful) {
                        Result.Success(true)
                    } else {
                        resultFromError(
                            response.getCheckoutError(),
                            unexpectedNetworkErrorMessage(response.errorBody)
                        )
                    }
                }
        } catch (exception: CheckoutException) {
            resultFromError(
                exception.error,
                "Failed to create a refund for order with id ${order.id}" +
                        "\nwith error: $exception"
            )
        }

    /**
     * Sends the retail device type, the build number, the constructor's deviceId as shopId and the
     * card reader.
     */
    override suspend fun getCheckoutOneSupported(): Result<Boolean, CheckoutError> =
        try {
            adminApi.getIsCheckoutOneSupported(
                appIdentifier = DeviceTypeKt.getRetailDeviceType(),
                version = buildNumber,
                shopId = deviceId,
                cardReader = cardReader,
            ).let { response ->
                if (response.isSuccessful) {
                    // A missing body or field is read as false, not as a deserialization error.
                    val checkoutOneSupported =
                        response.body?.retailPrivateData?.checkoutOneSupported ?: false
                    Result.success(checkoutOneSupported)
                } else {
                    resultFromError(
                        response.getCheckoutError(),
                        unexpectedNetworkErrorMessage(response.errorBody)
                    )
                }
            }
        } catch (exception: CheckoutException) {
            // This catch block skips resultFromError, so nothing is logged as an anomaly.
            // NoNetwork is logged at info level and every other error at error level, and the
            // error is returned in both cases.
            if (exception.error is CheckoutError.Network.NoNetwork) {
                Logger.info(LOG_TAG, "Failed to fetch checkoutOneSupported due to NoNetwork")
            } else {
                Logger.error(LOG_TAG, "Failed to fetch checkoutOneSupported", exception.error)
            }
            Result.Error(exception.error)
        }

    override suspend fun getSuggestedRefund(order: Order): Result<SuggestedRefund, CheckoutError> =
        try {
            // The plain order id is converted to an ORDER GID before the query.
            adminApi.getSuggestedRefund(orderId = GidType.ORDER.toGid(order.id))
                .let { response ->
                    if (response.isSuccessful) {
                        response.body?.order?.toDomainModel()?.let { data ->
                            return Result.Success(data)
                        } ?: resultFromError(
                            CheckoutError.Network.Deserialization("Unable to deserialize response from `OrderSuggestedRefund`"),
                            "Unable to deserialize response from `OrderSuggestedRefund`"
                        )
                    } else {
                        resultFromError(
                            response.getCheckoutError(),
                            unexpectedNetworkErrorMessage(response.errorBody)
                        )
                    }
                }
        } catch (exception: CheckoutException) {
            resultFromError(
                exception.error,
                "Failed to fetch a suggested refund for order with id ${order.id}" +
                        "\nwith error: $exception"
            )
        }

    /**
     * Returns the active session id and the last closed session's closing time, each nullable on
     * its own. A successful response without a device yields Success(Pair(null, null)).
     */
    override suspend fun fetchActiveCashTrackingSession(deviceId: String): Result<Pair<String?, Instant?>, CheckoutError> =
        try {
            adminApi.fetchActiveCashTrackingSession(shopId = deviceId).let { response ->
                if (response.isSuccessful) {
                    val sessionId = response.body?.pointOfSaleDevice?.activeCashTrackingSession?.id
                    val closingTime = response.body?.pointOfSaleDevice?.lastClosedCashTrackingSession?.closingTime
                    Result.Success(Pair(sessionId, closingTime))
                } else {
                    // This failure path returns the error without logging, unlike the
                    // resultFromError paths. The same is true in startCashTrackingSession and
                    // cancelOrder.
                    Result.error(response.getCheckoutError())
                }
            }
        } catch (exception: CheckoutException) {
            resultFromError(
                exception.error,
                "Failed to fetch active cash tracking session" +
                        "\nwith error: $exception"
            )
        }

    /**
     * isTrackingEnabled is a non-null Boolean, so presentIfNotNull always wraps it as present.
     */
    override suspend fun startCashTrackingSession(
        deviceId: String,
        userId: String,
        isTrackingEnabled: Boolean,
        closingTime: Instant?
    ): Result<Boolean, CheckoutError> = try {
        // The closing time is shifted forward by one minute, so 10:00:00 is sent as 10:01:00. A
        // null closingTime leaves time absent.
        adminApi.startCashTrackingSession(
            CashTrackingSessionOpenMutation(
                deviceID = deviceId,
                staffMemberId = userId,
                cashTrackingEnabled = Optional.presentIfNotNull(isTrackingEnabled),
                time = Optional.presentIfNotNull(closingTime?.plus(1.toDuration(DurationUnit.MINUTES)))
            )
        ).let { response ->
            if (response.isSuccessful) {
                // The response body is not inspected; any successful response counts as started.
                Result.Success(true)
            } else {
                Result.error(response.getCheckoutError())
            }
        }
    } catch (exception: CheckoutException) {
        resultFromError(
            exception.error,
            "Failed to start cash tracking session" +
                    "\nwith error: $exception"
        )
    }

    /**
     * The Long ids are turned into GIDs by createOrderCancellationInput. Any successful response
     * yields Success(true).
     */
    override suspend fun cancelOrder(orderId: Long, deviceId: Long, staffId: Long): Result<Boolean, CheckoutError> = try {
        adminApi.cancelOrder(
            mutation = createOrderCancellationInput(
                deviceId = deviceId,
                orderId = orderId,
                staffId = staffId
            )
        ).let { response ->
            if (response.isSuccessful) {
                Result.Success(true)
            } else {
                Result.error(response.getCheckoutError())
            }
        }
    } catch (exception: CheckoutException) {
        resultFromError(
            exception.error,
            "Failed to cancel an order with orderId $orderId" +
                    "\nwith error: $exception"
        )
    }

    /**
     * Converts between this module's Result type and kotlin.Result. A failed capture becomes a
     * failure holding a CheckoutException that wraps the CheckoutError.
     */
    override suspend fun ensureCapturedPayment(order: Order): kotlin.Result<Order> {
        // An order that already has a captured payment is returned as is, with no network call.
        order.getCapturedPayment()?.let {
            return kotlin.Result.success(order)
        }
        // captureOrder has already logged its own failures, so this method adds no logging.
        val result = captureOrder(order)
        // On success the processed payment is appended to a copy of the order's payments, and the
        // original order is left unchanged.
        return when (result) {
            is Result.Error -> kotlin.Result.failure(CheckoutException(result.error))
            is Result.Success -> kotlin.Result.success(
                order.copy(
                    payments = order.payments + result.value
                )
            )
        }
    }

    /**
     * Cancels with a customer notification and a restock, issues a refund, and records OTHER as the
     * reason. The device and staff ids are converted to GIDs for attribution.
     */
    private fun createOrderCancellationInput(
        deviceId: Long,
        orderId: Long,
        staffId: Long,
    ): OrderCancelMutation = OrderCancelMutation(
        orderId = GidType.ORDER.toGid(orderId),
        restock = true,
        sendNotification = true,
        reason = OrderCancelReason.OTHER,
        refund = true,
        retailAttributionInput = RetailOrderCancelAttributionInput(
            pointOfSaleDeviceId = GidType.DEVICE.toGid(deviceId),
            staffMemberId = GidType.STAFF_MEMBER.toGid(staffId)
        ),
        staffNote = "Automatically refunded due to checkout error"
    )
}
