/*
 * Adapts the wrapper library's terminal interface onto the Stripe Terminal SDK. Each override
 * turns wrapper models and callbacks into SDK types, calls the SDK, and sends results back through
 * the private toSDKType adapters at the end of the file. Every SDK call fetches the instance from
 * the terminal supplier at that moment; when the supplier yields null the call is skipped and the
 * completion is never invoked. Discovery, payment-method collection and refund collection keep
 * their returned Cancelable in fields, so each cancel method only reaches an operation started
 * earlier on this same instance.
 */
package com.shopify.pos.stripewrapper.wrappers

import android.annotation.SuppressLint

import com.shopify.pos.kmmshared.models.inSmallestUnit
import com.shopify.pos.stripewrapper.DiscoveryListener
import com.shopify.pos.stripewrapper.DiscoveryListenerWrapper
import com.shopify.pos.stripewrapper.LocalReaderListener
import com.shopify.pos.stripewrapper.PaymentIntentCallback
import com.shopify.pos.stripewrapper.ReaderListenerWrapper
import com.shopify.pos.stripewrapper.STReaderListener
import com.shopify.pos.stripewrapper.TeldeDorEventListener
import com.shopify.pos.stripewrapper.TerminalCallback
import com.shopify.pos.stripewrapper.TerminalConfirmRefundCallback
import com.shopify.pos.stripewrapper.TerminalReaderCallback
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.connectivity.STDiscoveryConfiguration
import com.shopify.pos.stripewrapper.models.payment.toSDKType
import com.shopify.pos.stripewrapper.models.payment.STCollectPaymentMethodConfiguration
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntentParameters
import com.shopify.pos.stripewrapper.models.payment.STPaymentMethodType
import com.shopify.pos.stripewrapper.models.payment.STRefundParameters
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.shopify.pos.stripewrapper.models.simulator.STSimulatedCardType
import com.shopify.pos.stripewrapper.models.simulator.STSimulatedUpdateType
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.models.CollectConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.CreateConfiguration
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentParameters
import com.stripe.stripeterminal.external.models.RefundConfiguration
import com.stripe.stripeterminal.external.models.RefundParameters
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.shopify.pos.stripewrapper.models.error.toSTType
import com.shopify.pos.stripewrapper.models.payment.toSTType
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback as SdkPaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalException

// Wraps the real STC terminal instance
internal class TerminalWrapperImpl(
    private val terminal: () -> Terminal?
) : TerminalWrapper {

    /**
     * Returns a fixed string and never consults the SDK instance.
     */
    override fun getApiVersion(): String = "3.2.0"

    /**
     * Replaced by each discoverReaders call before the SDK call starts. As a lateinit field it is
     * unset until the first discovery.
     */
    private lateinit var discoveryListener: DiscoveryListenerWrapper

    /**
     * Each handle comes from the latest start of its operation, and a newer start overwrites it.
     * If terminal() was null at that start, the handle becomes null and the matching cancel does
     * nothing.
     */
    private var discoverCancelable: Cancelable? = null
    private var collectCancelable: Cancelable? = null
    private var refundPaymentCancelable: Cancelable? = null
    /**
     * Set only by connectBluetoothReader and connectUsbReader, so the wrapped listener stays
     * referenced for the current connection. The most recent of those two calls wins.
     */
    private lateinit var readerListener: ReaderListenerWrapper

    /**
     * Works only after collectPaymentMethod has stored a handle; with no handle, the completion
     * never fires.
     */
    override fun cancelCollectPaymentMethod(completion: TerminalCallback) {
        collectCancelable?.cancel(completion.toSDKType())
    }

    /**
     * Depends on the handle stored by collectRefundPayment; without one, the completion is dropped
     * silently.
     */
    override fun cancelCollectRefundPayment(completion: TerminalCallback) {
        refundPaymentCancelable?.cancel(completion.toSDKType())
    }

    /**
     * Stops the discovery started by the latest discoverReaders call. With no stored handle,
     * nothing is called back.
     */
    override fun cancelDiscoverReaders(completion: TerminalCallback) {
        discoverCancelable?.cancel(completion.toSDKType())
    }

    override fun cancelPaymentIntent(
        paymentIntent: STPaymentIntent,
        completion: PaymentIntentCallback
    ) {
        // The cast throws ClassCastException if sdkPaymentIntent does not hold an SDK
        // PaymentIntent. The same cast is used in collectPaymentMethod and confirmPaymentIntent.
        terminal()?.cancelPaymentIntent(
            paymentIntent.sdkPaymentIntent as PaymentIntent,
            completion.toSDKType()
        )
    }

    override fun clearCachedCredentials() {
        terminal()?.clearCachedCredentials()
    }

    override fun collectPaymentMethod(
        paymentIntent: STPaymentIntent,
        configuration: STCollectPaymentMethodConfiguration,
        completion: PaymentIntentCallback
    ) {
        // The SDK collect configuration carries only the updatePaymentIntent flag. Every other
        // builder option keeps the SDK default.
        val sdkConfiguration = CollectConfiguration.Builder()
            .updatePaymentIntent(configuration.updatePaymentIntent)
            .build()

        // Storing the handle here is what lets cancelCollectPaymentMethod stop this collection. A
        // null terminal overwrites any earlier handle with null.
        collectCancelable = terminal()?.collectPaymentMethod(
            paymentIntent.sdkPaymentIntent as PaymentIntent,
            completion.toSDKType(), sdkConfiguration
        )
    }

    override fun collectRefundPayment(
        parameters: STRefundParameters,
        completion: TerminalCallback
    ) {
        // longValueExact throws ArithmeticException instead of rounding or truncating. This
        // happens when the smallest-unit amount is not a whole number that fits in a Long, for
        // example a fractional result such as 1234.5.
        val refundParameters = RefundParameters
            .Builder(
                chargeId = parameters.chargeIdForRefunds,
                amount = parameters.amount.inSmallestUnit(parameters.currency).longValueExact(),
                currency = parameters.currency
            )
            .setMetadata(parameters.metadata)
            .build()

        // The reader's customer cancellation is switched off for refunds, so cancelling is left to
        // cancelCollectRefundPayment and its stored handle.
        val refundConfig = RefundConfiguration.Builder()
            .setEnableCustomerCancellation(false)
            .build()

        // The handle is kept for cancelCollectRefundPayment. Confirmation is a separate step, done
        // later by confirmRefundPayment.
        refundPaymentCancelable = terminal()?.collectRefundPaymentMethod(
            refundParameters,
            refundConfig,
            completion.toSDKType()
        )
    }

    override fun confirmPaymentIntent(
        paymentIntent: STPaymentIntent,
        completion: PaymentIntentCallback
    ) {
        terminal()?.confirmPaymentIntent(
            paymentIntent.sdkPaymentIntent as PaymentIntent,
            completion.toSDKType()
        )
    }

    /**
     * The SDK's confirmRefund takes no parameters and acts on the refund method collected by the
     * last collectRefundPaymentMethod. collectRefundPayment must therefore run first.
     */
    override fun confirmRefundPayment(completion: TerminalConfirmRefundCallback) {
        terminal()?.confirmRefund(completion.toSDKType())
    }

    override fun connectBluetoothReader(
        reader: STStripeReader,
        configuration: STConnectionConfiguration.Bluetooth,
        listener: STReaderListener,
        completion: TerminalReaderCallback
    ) {

        // The wrapper is stored before connecting so its SDK listener stays referenced through
        // readerListener. This replaces any listener from an earlier Bluetooth or USB connection.
        readerListener = ReaderListenerWrapper(listener)
        terminal()?.connectBluetoothReader(
            reader = reader.reader,
            config = ConnectionConfiguration.BluetoothConnectionConfiguration(configuration.locationId),
            listener = readerListener.listener,
            callback = completion.toSDKType()
        )
    }

    override fun connectHandoffReader(
        reader: STStripeReader,
        configuration: STConnectionConfiguration.Handoff,
        completion: TerminalReaderCallback
    ) {
        // The SDK handoff configuration is built with no arguments, and a null handoff delegate is
        // passed.
        terminal()?.connectHandoffReader(
            reader = reader.reader,
            config = ConnectionConfiguration.HandoffConnectionConfiguration(),
            handoffDelegate = null,
            callback = completion.toSDKType()
        )
    }

    override fun connectInternetReader(
        reader: STStripeReader,
        configuration: STConnectionConfiguration.Internet,
        completion: TerminalReaderCallback
    ) {
        // failIfInUse is forwarded unchanged, so when it is true the SDK refuses a reader already
        // in use by another session.
        terminal()?.connectInternetReader(
            reader = reader.reader,
            config = ConnectionConfiguration.InternetConnectionConfiguration(
                configuration.failIfInUse
            ),
            callback = completion.toSDKType()
        )
    }

    override fun connectLocalReader(
        reader: STStripeReader,
        configuration: STConnectionConfiguration.Local,
        listener: LocalReaderListener,
        completion: TerminalReaderCallback
    ) {
        // Only the location id goes into the local mobile connection configuration.
        terminal()?.connectLocalMobileReader(
            reader = reader.reader,
            config = ConnectionConfiguration.LocalMobileConnectionConfiguration(
                configuration.locationId
            ),
            callback = completion.toSDKType()
        )
    }

    override fun connectUsbReader(
        reader: STStripeReader,
        configuration: STConnectionConfiguration.Usb,
        listener: STReaderListener,
        completion: TerminalReaderCallback
    ) {
        // Same ordering as the Bluetooth connect: the wrapper is stored first, and its SDK
        // listener is then handed to the connection.
        readerListener = ReaderListenerWrapper(listener)
        terminal()?.connectUsbReader(
            reader = reader.reader,
            config = ConnectionConfiguration.UsbConnectionConfiguration(configuration.locationId),
            listener = readerListener.listener,
            callback = completion.toSDKType()
        )
    }

    override fun createPaymentIntent(
        parameters: STPaymentIntentParameters,
        completion: PaymentIntentCallback
    ) {
        // The amount follows the same exact-Long conversion as refunds. mapNotNull drops every
        // payment method type whose toSDKType returns null, so the SDK list can be shorter than
        // the input, or even empty.
        val sdkParameters = PaymentIntentParameters
            .Builder(
                amount = parameters.amount.inSmallestUnit(parameters.currency).longValueExact(),
                currency = parameters.currency,
                captureMethod = parameters.captureMethod.toSDKType(),
                paymentMethodTypes = parameters.paymentMethodTypes.mapNotNull(STPaymentMethodType::toSDKType)
            )
            .setMetadata(parameters.metadata)
            .build()
        // The offline behavior is the only setting converted into the creation configuration.
        val createConfiguration = CreateConfiguration(
            parameters.offlineBehavior.toSDKType()
        )
        terminal()?.createPaymentIntent(sdkParameters, completion.toSDKType(), createConfiguration)
    }

    override fun disconnectReader(completion: TerminalCallback) {
        terminal()?.disconnectReader(completion.toSDKType())
    }

    @SuppressLint("MissingPermission")
    override fun discoverReaders(
        configuration: STDiscoveryConfiguration,
        listener: DiscoveryListener,
        completion: TerminalCallback
    ) {
        // The when is used as an expression with no else branch, so it compiles only while every
        // STDiscoveryConfiguration subtype has a branch. Adding a subtype forces an update here.
        val discoverConfig: DiscoveryConfiguration = when (configuration) {
            is STDiscoveryConfiguration.Bluetooth -> {
                DiscoveryConfiguration.BluetoothDiscoveryConfiguration(
                    0,
                    configuration.simulated
                )
            }

            is STDiscoveryConfiguration.Local -> {
                // Local mobile and USB discovery pass only the simulated flag. Handoff passes
                // nothing, and Internet passes only the location id.
                DiscoveryConfiguration.LocalMobileDiscoveryConfiguration(
                    simulated = configuration.simulated
                )
            }

            is STDiscoveryConfiguration.Handoff -> {
                DiscoveryConfiguration.HandoffDiscoveryConfiguration()
            }

            is STDiscoveryConfiguration.Internet -> {
                DiscoveryConfiguration.InternetDiscoveryConfiguration(
                    configuration.locationId
                )
            }

            is STDiscoveryConfiguration.Usb -> {
                DiscoveryConfiguration.UsbDiscoveryConfiguration(
                    simulated = configuration.simulated
                )
            }
        }
        // The wrapper is stored before discovery starts, replacing any earlier one, so its SDK
        // listener stays referenced while readers are reported.
        discoveryListener = DiscoveryListenerWrapper(listener)
        // The returned handle is what cancelDiscoverReaders uses. A null terminal leaves it null.
        discoverCancelable = terminal()?.discoverReaders(
            config = discoverConfig,
            listener = discoveryListener.listener,
            callback = completion.toSDKType()
        )
    }

    override fun getOfflinePaymentsAmount(currency: String): Number {
        val offlineStatus = terminal()?.offlineStatus
        // Returns 0 when the terminal is null, when the SDK offline status is null, or when the
        // map has no entry for the currency. An unknown currency code therefore reads as 0, not as
        // an error.
        return offlineStatus?.sdk?.offlinePaymentAmountsByCurrency?.get(currency) ?: 0
    }

    override fun installAvailableUpdate() {
        terminal()?.installAvailableUpdate()
    }

    override fun reportSimulatedReaderConfig(
        updateType: STSimulatedUpdateType,
        cardType: STSimulatedCardType
    ) {
        // A null updateType falls back to SimulateReaderUpdate.NONE, and a null cardType falls
        // back to SimulatedCardType.VISA. The whole simulator configuration is replaced on each
        // call.
        terminal()?.setSimulatorConfiguration(
            SimulatorConfiguration(
                availableReaderUpdate = updateType.updateType ?: SimulateReaderUpdate.NONE,
                simulatedCard = SimulatedCard(cardType.cardType ?: SimulatedCardType.VISA)
            )
        )
    }

    override fun setAvailableUpdate(
        keyProfileVersion: String?,
        hardwareVersion: String?
    ) {
        // Does nothing when no reader is connected. firmwareVersion is always passed as null, and
        // only the hardware and key profile versions come from the caller.
        terminal()?.connectedReader?.setAvailableUpdate(
            firmwareVersion = null,
            hardwareVersion = hardwareVersion,
            keyProfileVersion = keyProfileVersion,
        )
    }

    override fun setOffline(listener: TeldeDorEventListener, offline: Boolean) {
        // TODO: This has not been implemented...
    }

    override fun supportsLocalMobileDiscovery(): Boolean {
        // Checks the COTS device type with a non-simulated local mobile configuration. The result
        // is false when the terminal is null.
        return terminal()?.supportsReadersOfType(
            DeviceType.COTS_DEVICE,
            DiscoveryConfiguration.LocalMobileDiscoveryConfiguration(false)
        )?.isSupported ?: false
    }
}

// Helper extension functions that adapt the wrapper library's callbacks to Stripe SDK callbacks.
private fun TerminalCallback.toSDKType(): Callback {
    // The receiver is captured so the anonymous SDK callback can forward to it. Each SDK
    // TerminalException is converted with toSTType before the failure is passed on.
    val that = this
    return object : Callback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess() {
            that?.onSuccess()
        }

    }
}

/**
 * On success, each SDK Reader is wrapped in a new STStripeReader before it is handed to the
 * wrapper callback.
 */
private fun TerminalReaderCallback.toSDKType(): ReaderCallback {
    val that = this
    return object : ReaderCallback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess(reader: Reader) {
            that?.onSuccess(STStripeReader(reader))
        }
    }
}

/**
 * The receiver is written fully qualified to mark it as the wrapper's PaymentIntentCallback, since
 * the SDK interface is imported under the alias.
 */
private fun com.shopify.pos.stripewrapper.PaymentIntentCallback.toSDKType(): SdkPaymentIntentCallback {
    val that = this
    return object : SdkPaymentIntentCallback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess(paymentIntent: PaymentIntent) {
            // The SDK PaymentIntent is converted with toSTType, so callers only ever see the
            // wrapper model.
            that?.onSuccess(paymentIntent.toSTType())
        }
    }
}

private fun TerminalConfirmRefundCallback.toSDKType(): RefundCallback {
    val that = this
    return object : RefundCallback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess(refund: Refund) {
            // The SDK Refund is converted with toSTType before it reaches the wrapper callback.
            // Failures are converted the same way as in the other adapters.
            that?.onSuccess(refund.toSTType())
        }
    }
}
