/*
 * Builds the payment-terminal wrapper. createStripeWrapper initialises or reuses the Stripe
 * Terminal SDK instance and routes its events, connection-token requests and offline events into
 * one TeldeDorEventListener. It then gives a wrapper around that instance to three controllers.
 * StripeWrapperImpl presents the controllers through delegation, exposes the listener as its event
 * stream, and passes connection-token results to the requester that the token provider was built
 * with.
 */
package com.shopify.pos.stripewrapper

import android.content.Context
import com.shopify.pos.stripewrapper.controllers.ConnectivityController
import com.shopify.pos.stripewrapper.controllers.ConnectivityControllerImpl
import com.shopify.pos.stripewrapper.controllers.ControllerContainer
import com.shopify.pos.stripewrapper.controllers.PaymentController
import com.shopify.pos.stripewrapper.controllers.PaymentControllerImpl
import com.shopify.pos.stripewrapper.controllers.RefundPaymentController
import com.shopify.pos.stripewrapper.controllers.RefundPaymentControllerImpl
import com.shopify.pos.stripewrapper.internal.Logger
import com.shopify.pos.stripewrapper.wrappers.TerminalWrapperImpl
import com.stripe.stripeterminal.Terminal
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

private const val TAG = "StripeWrapperProvider"

/**
 * Initialises the terminal SDK and builds the wrapper around it. When the SDK cannot be initialised
 * (the application did not hand itself to TerminalApplicationDelegate), every terminal call is
 * skipped and TerminalInstanceNotReady is reported.
 */
class StripeWrapperProvider(
    private val context: Context,
    private val connectionTokenRequester: StripeConnectionTokenRequester,
) {
    fun createStripeWrapper(): StripeWrapper {
        // The SDK callbacks, all three controllers and the returned wrapper share this one
        // listener, so every event reaches subscribers through a single flow.
        val listener = TeldeDorEventListener()
        val terminal: Terminal? = try {
            // An SDK that is already initialised is reused rather than initialised a second time.
            // The application context is preferred, with the given context as the fallback when
            // there is none.
            if (Terminal.isInitialized()) Terminal.getInstance() else Terminal.initTerminal(
                context.applicationContext ?: context,
                StripeTokenProvider(connectionTokenRequester),
                TeldeDorEventListenerMapper(listener).terminalSDKEventListener,
                OfflineListenerWrapper(listener.offlineListener).offlineListener,
            )
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the SDK is logged and becomes a null instance instead
            // of propagating, so creating the wrapper still succeeds.
            Logger.error(TAG, "Terminal could not be initialised", e)
            null
        }
        // Each time this lambda runs with a null instance, it reports not-ready on the listener
        // again and still returns null.
        val terminalWrapper = TerminalWrapperImpl {
            terminal.also { if (it == null) listener.terminalInstanceListener.onTerminalInstanceNotReady() }
        }
        val controllers = ControllerContainer(
            connectivityController = ConnectivityControllerImpl(terminalWrapper, listener),
            paymentController = PaymentControllerImpl(terminalWrapper, listener),
            refundPaymentController = RefundPaymentControllerImpl(terminalWrapper, listener),
        )
        return StripeWrapperImpl(listener, connectionTokenRequester, controllers)
    }
}

/**
 * Implements the three controller interfaces by Kotlin delegation to the container's controllers,
 * so a method added to one of those interfaces needs no change here.
 */
internal class StripeWrapperImpl(
    private val listener: TeldeDorEventListener,
    private val connectionTokenRequester: StripeConnectionTokenRequester,
    controllers: ControllerContainer,
) : StripeWrapper,
    ConnectivityController by controllers.connectivityController,
    PaymentController by controllers.paymentController,
    RefundPaymentController by controllers.refundPaymentController {

    override fun subscribe(): SharedFlow<StripeEvent> = listener

    /**
     * A StateFlow keeps the latest optional update, or null, so a collector that starts late still
     * sees it.
     */
    override fun getOptionalOtaUpdateBatch(): StateFlow<StripeEvent.ReaderUpdate.UpdateAvailable?> =
        listener.optionalOtaUpdateBatch

    override fun reportConnectionToken(connectionToken: String) =
        connectionTokenRequester.reportConnectionToken(connectionToken)

    override fun failedConnectionToken() = connectionTokenRequester.failedConnectionToken()
}
