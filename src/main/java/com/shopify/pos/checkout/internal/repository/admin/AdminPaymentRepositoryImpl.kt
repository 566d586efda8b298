/*
 * Updates a Stripe payment intent through the admin API with the card's network and country, then
 * returns the card data with the capture method the server reports. updateStripePaymentIntent
 * narrows the input to CardData.Stripe, builds the fee input with the brand mapper, calls adminApi
 * and checks the response body for a token and capture method. A wrong card type, an unsuccessful
 * response and a body missing either field all end in resultFromError, which logs and wraps the
 * error in Result.Error.
 */
package com.shopify.pos.checkout.internal.repository.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.CountryCode
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInput
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInputPaymentMethod as PaymentMethod
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.deserializers.getCheckoutError
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApi
import com.shopify.pos.kmmshared.models.payments.CardBrand

internal class AdminPaymentRepositoryImpl(private val adminApi: AdminApi) : AdminPaymentRepository {

    private fun mapToRetailTransactionFeePaymentMethodDetailsInput(
        brand: CardBrand,
        country: String,
    ): RetailTransactionFeePaymentMethodDetailsInput {

        // VISA and MASTERCARD both collapse to CREDIT_CARD while AMEX keeps its own value; any
        // brand not listed, for example a discover-style network, becomes UNKNOWN__.
        val paymentMethod = when(brand) {
            CardBrand.AMEX -> PaymentMethod.AMERICAN_EXPRESS
            CardBrand.VISA -> PaymentMethod.CREDIT_CARD
            CardBrand.MASTERCARD -> PaymentMethod.CREDIT_CARD
            CardBrand.INTERAC -> PaymentMethod.INTERAC
            CardBrand.EFTPOS_AU -> PaymentMethod.EFTPOS_AU
            else -> PaymentMethod.UNKNOWN__
        }
        Logger.info("AdminPaymentRepository", "brand: $paymentMethod, country: $country")
        // Both fields are wrapped in Optional.Present, so they are always sent rather than left
        // absent from the input.
        return RetailTransactionFeePaymentMethodDetailsInput(
            name = Optional.Present(paymentMethod),
            cardCountry = Optional.Present(CountryCode.safeValueOf(country))
        )
    }

    /**
     * The return type matches updateStripePaymentIntent, so every failure branch there can return
     * this call directly.
     */
    private fun resultFromError(e: CheckoutError, message: String): Result<CardData, CheckoutError> {
        Logger.error("AdminPaymentRepository", message, e)
        return Result.Error(e)
    }

    private fun unexpectedNetworkErrorMessage(message: String): String {
        return "Unexpected network error with message: $message"
    }

    override suspend fun updateStripePaymentIntent(data: CardData): Result<CardData, CheckoutError> {
        try {
            Logger.info("AdminPaymentRepository", "Updating payment intent")
            // A non-Stripe card is thrown instead of returned, so the catch below logs and
            // converts it the same way as other CheckoutExceptions.
            val stripeCardData = data as? CardData.Stripe
                ?: throw CheckoutException(CheckoutError.Payment.Unknown("Invalid CardData type"))
            val response = adminApi.updateStripePaymentIntent(
                paymentIntentId = stripeCardData.paymentIntentId,
                paymentDetails = mapToRetailTransactionFeePaymentMethodDetailsInput(brand = stripeCardData.network, country = stripeCardData.country)
            )
            if (response.isSuccessful)
            {
                val token = response.body?.teldeDorPaymentIntentUpdate?.paymentIntent?.token
                val captureMethod = response.body?.teldeDorPaymentIntentUpdate?.paymentIntent?.captureMethod
                Logger.info("AdminPaymentRepository", "Update payment intent succeeded with token: $token, captureMethod: $captureMethod")

                // An empty string is treated like null. On success only captureMethod is copied
                // into the returned card data; the token is logged but not kept.
                return if (token.isNullOrEmpty() || captureMethod.isNullOrEmpty()) resultFromError(CheckoutError.Network.Deserialization(
                    "Failed to deserialize updateStripePaymentIntent response"), "Missing token or captureMethod in updateStripePaymentIntent response") else Result.Success(stripeCardData.copy(captureMethod = captureMethod))
            } else {
                // The log message uses errorBody's toString.
                return resultFromError(response.getCheckoutError(), unexpectedNetworkErrorMessage(response.errorBody.toString()))
            }
        } catch (e: CheckoutException){
            // Only CheckoutException is caught here; any other exception thrown by adminApi
            // propagates to the caller.
            return resultFromError(e.error, "Failed updateStripePaymentIntent with error: $e")
        }

    }
}
