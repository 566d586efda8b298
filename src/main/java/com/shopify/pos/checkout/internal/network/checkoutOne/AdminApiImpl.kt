/*
 * Sends the checkout's Admin GraphQL queries and mutations through an Apollo client, and runs each
 * one through a shared retry helper. Every public method builds an operation and runs it with
 * safelyMutate for mutations, most of which pass an operation-specific error message, or with
 * safelyExecute for queries. It then hands that call, as a lambda, to retryInvoke. retryInvoke
 * re-runs the lambda until it gets a non-null, successful ApiResponse, and first passes each
 * non-null response with its attempt count to handleResponse. Thrown exceptions are not retried;
 * they surface as a CheckoutException carrying CheckoutError.Unknown.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.beldebex.ActiveCashTrackingSessionQuery
import com.beldebex.C1ExchangeTransactionsQuery
import com.beldebex.CashTrackingSessionOpenMutation
import com.beldebex.CheckoutOneSupportedQuery
import com.beldebex.CompleteAutomaticCapturePaymentMutation
import com.beldebex.DraftOrderAttributedBuyerCheckoutUrlCreateMutation
import com.beldebex.DraftOrderCreateMutation
import com.beldebex.DraftOrderDeleteMutation
import com.beldebex.DraftOrderQuery
import com.beldebex.DraftOrderUpdateMutation
import com.beldebex.OrderCancelMutation
import com.beldebex.OrderCaptureMutation
import com.beldebex.OrderSuggestedRefundQuery
import com.beldebex.RefundCreateMutation
import com.beldebex.UpdatePaymentIntentMutation
import com.beldebex.type.DraftOrderDeleteInput
import com.beldebex.type.DraftOrderInput
import com.beldebex.type.OrderCaptureInput
import com.beldebex.type.RefundInput
import com.beldebex.type.RetailPrivateDataAppIdentifier
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInput
import com.shopify.pos.checkout.CardReader
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.handleResponse
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute
import com.shopify.pos.checkout.internal.network.apollo.safelyMutate
import kotlinx.coroutines.delay

/**
 * Holds no state besides the injected client, so no data is shared between calls and each call
 * runs its own retry loop.
 */
internal class AdminApiImpl(
    private val client: ApolloClient,
) : AdminApi {
    // Repeats the call, waiting a second between attempts, until the response is successful.
    @Suppress("MagicNumber")
    private suspend inline fun <D : Operation.Data> retryInvoke(
        crossinline execute: suspend () -> ApiResponse<D>?,
    ): ApiResponse<D> {
        // Counts finished attempts. It is incremented only after execute returns, so the first
        // call to handleResponse sees 1, the second sees 2, and so on.
        var attempt = 0

        do {
            // The delay is skipped on the first pass, so a call that succeeds at once returns
            // without waiting. The second attempt starts one second after the first ends.
            if (attempt > 0) {
                delay(1000L)
            }

            // Any exception from execute ends the loop at once instead of retrying. It is wrapped
            // so callers only see CheckoutException, with the original exception as cause and its
            // message in the text.
            val result = try {
                execute()
            } catch (e: Exception) {
                throw CheckoutException(
                    CheckoutError.Unknown(
                        "Failed to execute API call: ${e.message}",
                        e,
                    ),
                    e,
                )
            }

            ++attempt
            // A null result is neither passed to handleResponse nor returned; it only leads to
            // another attempt.
            if (result != null) handleResponse(result, attempt)

            // The loop ends only here or through a thrown exception. A null or unsuccessful
            // response loops again, and the loop itself puts no cap on the number of attempts.
            if (result != null && result.isSuccessful) {
                return result
            }
        } while (true)
    }

    override suspend fun attributeDraftOrder(
        draftOrderId: String,
        attribution: String?,
    ): ApiResponse<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data> {
        // A null attribution is omitted.
        return retryInvoke {
            client.mutation(
                DraftOrderAttributedBuyerCheckoutUrlCreateMutation(
                    id = draftOrderId,
                    channelId = Optional.presentIfNotNull(attribution),
                ),
            ).safelyMutate(AttributeDraftOrderErrorMessage)
        }
    }

    /**
     * The caller builds the whole cancel mutation, so this method only runs it under the retry
     * loop with the cancel-specific error message.
     */
    override suspend fun cancelOrder(mutation: OrderCancelMutation): ApiResponse<OrderCancelMutation.Data> {
        return retryInvoke {
            client.mutation(mutation).safelyMutate(CancelOrderErrorMessage)
        }
    }

    override suspend fun captureOrder(input: OrderCaptureInput): ApiResponse<OrderCaptureMutation.Data> {
        return retryInvoke {
            client.mutation(OrderCaptureMutation(input)).safelyMutate(CaptureOrderErrorMessage)
        }
    }

    override suspend fun completeAutomaticCapturePayment(
        sessionId: String,
    ): ApiResponse<CompleteAutomaticCapturePaymentMutation.Data> {
        return retryInvoke {
            // The session id is sent as checkoutSessionIdentifier.
            client.mutation(CompleteAutomaticCapturePaymentMutation(checkoutSessionIdentifier = sessionId))
                .safelyMutate(CompleteAutomaticCapturePaymentErrorMessage)
        }
    }

    override suspend fun createDraftOrder(input: DraftOrderInput): ApiResponse<DraftOrderCreateMutation.Data> {
        return retryInvoke {
            client.mutation(
                DraftOrderCreateMutation(
                    input = input,
                ),
            ).safelyMutate(CreateDraftOrderErrorMessage)
        }
    }

    override suspend fun createRefund(input: RefundInput): ApiResponse<RefundCreateMutation.Data> {
        return retryInvoke {
            client.mutation(
                RefundCreateMutation(
                    input = input,
                ),
            ).safelyMutate(CreateRefundErrorMessage)
        }
    }

    override suspend fun deleteDraftOrder(
        input: DraftOrderDeleteInput,
    ): ApiResponse<DraftOrderDeleteMutation.Data> {
        return retryInvoke {
            client.mutation(
                DraftOrderDeleteMutation(
                    input = input,
                ),
            ).safelyMutate(DeleteDraftOrderErrorMessage)
        }
    }

    override suspend fun fetchActiveCashTrackingSession(
        savedLocationId: String,
    ): ApiResponse<ActiveCashTrackingSessionQuery.Data> {
        return retryInvoke {
            // Queries go through safelyExecute, which takes no error message, unlike most of the
            // mutations here.
            client.query(
                ActiveCashTrackingSessionQuery(
                    id = savedLocationId,
                ),
            ).safelyExecute()
        }
    }

    override suspend fun getC1ExchangeTransactions(
        locationId: String,
    ): ApiResponse<C1ExchangeTransactionsQuery.Data> {
        return retryInvoke {
            client.query(
                C1ExchangeTransactionsQuery(
                    id = locationId,
                ),
            ).safelyExecute()
        }
    }

    override suspend fun getDraftOrder(
        draftOrderId: String,
    ): ApiResponse<DraftOrderQuery.Data> {
        return retryInvoke {
            client.query(
                DraftOrderQuery(
                    id = draftOrderId,
                ),
            ).safelyExecute()
        }
    }

    override suspend fun getIsCheckoutOneSupported(
        identifier: RetailPrivateDataAppIdentifier,
        minVersionRequest: Int,
        locationId: String,
        cardReader: CardReader,
    ): ApiResponse<CheckoutOneSupportedQuery.Data> {
        return retryInvoke {
            // Arguments are positional, so their order must match the generated query's
            // constructor. The location id is turned into a device GID, and a null card reader SDK
            // value is left out of the request.
            client.query(
                CheckoutOneSupportedQuery(
                    identifier,
                    minVersionRequest,
                    locationId.toPointOfSaleDeviceGID(),
                    Optional.presentIfNotNull(cardReader.getCardReaderSdk()),
                ),
            ).safelyExecute()
        }
    }

    override suspend fun getSuggestedRefund(orderId: String): ApiResponse<OrderSuggestedRefundQuery.Data> {
        return retryInvoke {
            client.query(
                OrderSuggestedRefundQuery(
                    orderId = orderId,
                ),
            ).safelyExecute()
        }
    }

    /**
     * Like cancelOrder, this takes a fully built mutation from the caller instead of building one
     * from input.
     */
    override suspend fun startCashTrackingSession(
        mutation: CashTrackingSessionOpenMutation,
    ): ApiResponse<CashTrackingSessionOpenMutation.Data> {
        return retryInvoke {
            client.mutation(mutation).safelyMutate(StartCashTrackingSessionErrorMessage)
        }
    }

    override suspend fun updateDraftOrder(
        id: String,
        input: DraftOrderInput,
    ): ApiResponse<DraftOrderUpdateMutation.Data> {
        return retryInvoke {
            client.mutation(
                DraftOrderUpdateMutation(
                    id = id,
                    input = input,
                ),
            ).safelyMutate(UpdateDraftOrderErrorMessage)
        }
    }

    override suspend fun updateStripePaymentIntent(
        id: String,
        input: RetailTransactionFeePaymentMethodDetailsInput,
    ): ApiResponse<UpdatePaymentIntentMutation.Data> {
        // This mutation calls safelyMutate with no error message argument, and the id is sent as
        // the payment intent token.
        return retryInvoke {
            client.mutation(
                UpdatePaymentIntentMutation(
                    paymentIntentToken = id,
                    paymentMethodDetails = input,
                ),
            ).safelyMutate()
        }
    }

    private fun String.toPointOfSaleDeviceGID(): String {
        return "gid://shopify/PointOfSaleDevice/$this"
    }
}
