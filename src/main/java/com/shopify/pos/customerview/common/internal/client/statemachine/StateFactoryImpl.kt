/*
 * Builds each client connection state object for the state machine, handing every new state the
 * scope and state machine it is given plus whichever of four shared dependencies it uses. The
 * dependencies are fixed at construction, so all states made by one factory share the same pairing
 * manager, network client factory, device attributes store and NsdManager. Per-transition values
 * such as the connection context, tracker or pairing parameters come in as arguments and are
 * passed straight through, sometimes under different parameter names. The factory holds no other
 * state and only constructs objects; it neither enters nor starts them.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import android.net.nsd.NsdManager

import com.shopify.pos.customerview.common.client.PairingParams
import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.PreviousConnectionError
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.StateTransitionResult
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.CustomerViewConnection
import com.shopify.pos.customerview.common.internal.client.DeviceAttributesStore
import com.shopify.pos.customerview.common.internal.client.NetworkClient
import com.shopify.pos.customerview.common.internal.client.NetworkClientFactory
import com.shopify.pos.customerview.common.internal.client.NetworkServiceTracker

import kotlinx.coroutines.CoroutineScope

/**
 * Only the Paired state receives the network client factory, device attributes store and
 * NsdManager, and NotPaired receives none of the four dependencies.
 */
internal class StateFactoryImpl(
        private val clientPairingManager: ClientPairingManager,
        private val networkClientFactory: NetworkClientFactory,
        private val deviceAttributesStore: DeviceAttributesStore,
        private val nsdManager: NsdManager,
) : StateFactory {

    override fun uninitialized(
            stateScope: CoroutineScope,
            stateMachine: StateMachine
    ): UninitializedStateImpl =
            UninitializedStateImpl(
                    scope = stateScope,
                    stateMachine = stateMachine,
                    clientPairingManager = clientPairingManager,
            )

    /**
     * isRetry reaches the state as didGetDisconnected, and tracker may be null, so the Paired
     * state gets a tracker only when the caller supplies one.
     */
    override fun paired(
            stateScope: CoroutineScope,
            stateMachine: StateMachine,
            connectionContext: ConnectionContext,
            tracker: NetworkServiceTracker?,
            previousError: PreviousConnectionError?,
            isRetry: Boolean,
    ): PairedStateImpl = PairedStateImpl(
            scope = stateScope,
            stateMachine = stateMachine,
            clientPairingManager = clientPairingManager,
            networkClientFactory = networkClientFactory,
            nsdManager = nsdManager,
            networkServiceTracker = tracker,
            deviceAttributesStore = deviceAttributesStore,
            connectionContext = connectionContext,
            previousConnectionError = previousError,
            didGetDisconnected = isRetry,
    )

                                     /**
                                      * The optional text is stored as the state's failedReason,
                                      * null included.
                                      */
                                     override fun notPaired(
            stateScope: CoroutineScope,
            stateMachine: StateMachine,
            text: String?
                                     ): NotPairedStateImpl =
            NotPairedStateImpl(
                    scope = stateScope,
                    stateMachine = stateMachine,
                    failedReason = text,
            )

                                     override fun pairing(
            stateScope: CoroutineScope,
            stateMachine: StateMachine,
            pairingParams: PairingParams,
                                     ): PairingStateImpl =
            PairingStateImpl(
                    scope = stateScope,
                    stateMachine = stateMachine,
                    clientPairingManager = clientPairingManager,
                    pairingParams = pairingParams,
            )

                                     /**
                                      * isNewConnection is passed as didConnectAutomatically and
                                      * attemptNumber as autoConnectRetryCount, and the result is
                                      * typed as State.Connected rather than the concrete class.
                                      */
                                     override fun connected(
            stateScope: CoroutineScope,
            stateMachine: StateMachine,
            connection: CustomerViewConnection<Message.Client, NetworkClient.Event>,
            isNewConnection: Boolean,
            attemptNumber: Int,
                                     ): State.Connected =
            ConnectedStateImpl(
                    scope = stateScope,
                    stateMachine = stateMachine,
                    clientPairingManager = clientPairingManager,
                    connection = connection,
                    didConnectAutomatically = isNewConnection,
                    autoConnectRetryCount = attemptNumber
            )

    /**
     * The auto-connect flag and retry count are read from connectionContext, so enableAutoConnect
     * true with currentAttempt 2 gives an automatic connection at retry count 2, and the whole
     * context is also handed over; connectionScope is passed separately from stateScope.
     */
    override fun connecting(
            stateScope: CoroutineScope,
            stateMachine: StateMachine,
            networkClient: NetworkClient,
            tracker: NetworkServiceTracker?,
            connectionContext: ConnectionContext,
            connectionScope: CoroutineScope,
    ) = ConnectingStateImpl(
            scope = stateScope,
            stateMachine = stateMachine,
            clientPairingManager = clientPairingManager,
            networkClient = networkClient,
            connectionScope = connectionScope,
            networkServiceTracker = tracker,
            isConnectingAutomatically = connectionContext.enableAutoConnect,
            autoConnectRetryCount = connectionContext.currentAttempt,
            connectionContext = connectionContext
    )

    /**
     * Creates no state: it wraps the current state in an Error, with the caller choosing the
     * target type S so the result fits any transition's return type.
     */
    override fun <S : State> illegalStateTransition(currentState: State): StateTransitionResult.Error<S> {
        return StateTransitionResult.Error(currentState)
    }
}
