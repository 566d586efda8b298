package com.shopify.pos.stripewrapper.controllers;

import com.shopify.pos.stripewrapper.StripeEvent;
import com.shopify.pos.stripewrapper.models.payment.STCollectPaymentMethodConfiguration;
import com.shopify.pos.stripewrapper.models.payment.STConfirmPaymentConfiguration;
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent;
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntentParameters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@link PaymentController} is an interface responsible for managing payment lifecycles with Stripe.
 */
public interface PaymentController {

    /**
     * Set offline mode state in Stripe. Needs to be one of the first actions called with Stripe when the app starts up.
     * Enables/Disables Offline Payments
     */
    public void setOffline(boolean offline);

    /**
     * Create a payment intent on Stripe.
     * @param parameters Set of parameters required for creating a payment intent
     * @return a payment or error result
     */
    @Nullable
    public Object createPaymentIntent(@NotNull STPaymentIntentParameters parameters, @NotNull Continuation<? super StripeEvent> $completion);

    /**
     * Collect a payment intent on Stripe from a payment method.
     * Ensure that Events emited by Stripe is tracked
     * @param paymentIntent the payment intent to be used to collect the payment method
     * @param configuration the configuration for collecting the payment intent
     * @return a payment or error result
     */
    @Nullable
    public Object collectPaymentMethod(@NotNull STPaymentIntent paymentIntent,
            @NotNull STCollectPaymentMethodConfiguration configuration,
            @NotNull Continuation<? super StripeEvent> $completion);

    /**
     * Confirm a payment intent that has had it's payment method collected
     * @param configuration The configuration of the payment to confirm
     */
    @Nullable
    public Object confirmPaymentIntent(@NotNull STConfirmPaymentConfiguration configuration, @NotNull Continuation<? super StripeEvent> $completion);

    /**
     * An asynchronous call to cancel a payment collection process. This call will fail once the payment collection has finished execution or has finished waiting for a physical card on a physical card reader.
     * In case of paying with saved cards, ensure that card read is canceled on both Backend and Stripe.
     * Please ensure to not call confirmPaymentIntent if the card collection is canceled.
     * @throws [STTerminalException.STTerminalError.StripeAPIError] if the there's an Stripe API error
     */
    @Nullable
    public Object cancelCollectPaymentMethod(@NotNull Continuation<? super Unit> $completion);

    /**
     * An asynchronous call to cancel a payment intent. This call will fail once it's already in final state.
     * @throws [STTerminalException.STTerminalError.StripeAPIError] if the there's an Stripe API error
     */
    public void cancelPaymentIntent(@NotNull STPaymentIntent paymentIntent);

    /**
     * Get the amount of offline payments pending in Stripe
     * @param currency Currency that is selected for the current active session so that we can filter total pending payments in the same currency
     * @return amount of pending payments in offline mode in a given currency
     */
    @NotNull
    public Number getOfflinePaymentsAmount(@NotNull String currency);
}
