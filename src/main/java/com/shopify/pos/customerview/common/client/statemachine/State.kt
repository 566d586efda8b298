package com.shopify.pos.customerview.common.client.statemachine

import com.shopify.pos.customerview.common.client.PairingParams
import com.shopify.pos.customerview.common.common.DeviceCapability
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.common.ShopifyDeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * State of this StateMachine.
 */
internal sealed class State(internal val scope: CoroutineScope) {
    /**
     * Called when the machine switches into this state.
     */
    abstract internal fun onEnter()
    /**
     * Called when the machine switches away from this state, before the next state's onEnter.
     */
    abstract internal fun onLeave()

    /**
     * Prints only the concrete class name, so state logs show e.g. "Paired" rather than an object
     * hash.
     */
    override fun toString() = this.javaClass.simpleName

    abstract class Uninitialized(scope: CoroutineScope) : State(scope)

    /**
     * This is the state just after Uninitialized state. Possible next states are [NotPaired] -> [Paired].
     */
    abstract class NotPaired(scope: CoroutineScope) : State(scope) {
        /**
         * Moves to [Pairing] state. (Says It's NotPaired. OKay let's pair now!)
         *
         * @return [StateTransitionResult]; [StateTransitionResult.Error] when the current state is not [NotPaired].
         */
        abstract suspend fun pair(pairingParams: PairingParams): StateTransitionResult<out Pairing>
        /**
         * Failed reason of connecting to the previous device. This is `null` by default. This is helpful
         * when a user begins the pairing process by selecting a known device with a password. Use cases
         * would be (1) wrong password was specified or (2) that device wasn't available (3) connection timed out
         * so the user needs to be informed about that.
         */
        abstract val failedReason: String?
    }

    /**
     * This is the state just after calling [pair]'s successful state transition.
     * Possible next states are [Paired] -> [NotPaired]
     */
    abstract class Pairing(scope: CoroutineScope, val pairingParams: PairingParams) : State(scope)

    /**
     * Pairing is established. Client is able to connect and disconnect to the pos device.
     */
    abstract class Paired(scope: CoroutineScope) : State(scope) {
        /**
         * For a connection error. Post connection error, this delegate will publish the raw error and
         * user will be able to expose that to the app.
         */
        abstract val previousConnectionError: PreviousConnectionError?

        /**
         * This is true when we have previously attempted but fail.
         */
        abstract val didGetDisconnected: Boolean

        /**
         * This is true if the current `Paired` is set by [Connecting] or [Connected] that had attempted to automatically connect.
         */
        abstract val isAutoConnection: Boolean

        /**
         * Current retry count if the last disconnection was unexpected. This number will be reset to 0 when the connection is established successfully.
         */
        abstract val autoConnectRetryCount: Int

        /**
         * Hold context about current attempt to connect
         */
        internal abstract val connectionContext: ConnectionContext
    }

    /**
     * Connection is being established with the pos devices.
     */
    abstract class Connecting(scope: CoroutineScope) : State(scope) {
        /**
         * Hold context about current attempt to connect
         */
        internal abstract val connectionContext: ConnectionContext

        /**
         * Number of automatic reconnect tries so far, carried over from the state that started
         * this connection.
         */
        abstract val autoConnectRetryCount: Int

        /**
         * True when this connection was started by auto connect rather than by an explicit
         * request.
         */
        abstract val isConnectingAutomatically: Boolean
    }

    /**
     * Connection is established with the pos devices.
     *
     * Possible next states are [Connecting] -> [Paired(didGetDisconnected = true)] -> [Connecting]X(Unlimited reattempts)
     */
    abstract class Connected(scope: CoroutineScope) : State(scope) {
        /**
         * Snapshot of the connected pos device; nullable fields may be absent when the device does
         * not report them.
         */
        data class DeviceInfo(
            val name: String,
            val serviceIdentifier: String?,
            val batteryPercentage: Int,
            val cvAppVersion: String?,
            val capability: DeviceCapability?,
            val shopifyDeviceInfo: ShopifyDeviceInfo?,
        )
        /**
         * Tells whether this connection came from an automatic reconnect.
         */
        abstract val didConnectAutomatically: Boolean
        /**
         * Sends one client message over the established connection; suspends until the send
         * completes.
         */
        abstract suspend fun send(message: Message.Client)
        abstract val autoConnectRetryCount: Int
        /**
         * Messages received from the pos device while connected.
         */
        abstract val incomingMessages: Flow<Message.Server>
        /**
         * Emits null until the device has reported its details.
         */
        internal abstract val deviceInfo: Flow<DeviceInfo?>
    }

}
