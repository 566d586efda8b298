/*
 * Handles the idle EMPTY state by checking each application-data update for a pending update,
 * connection, transaction or card request, and moving the state machine to the matching state.
 * Every update first resets the transaction context through the repository. Four independent
 * checks then run in order: update state, connection state, transaction type and card status. None
 * of them returns early, so one update that carries both an installing update and a discovering
 * connection requests two transitions, one after the other.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.readerconnection.ConnectionState
import com.stripe.core.readerupdate.UpdateState
import com.stripe.core.transaction.Transaction
import com.stripe.core.transaction.TransactionRepository
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.teldedor.internal.common.transaction.TransactionState.CHECK_FOR_UPDATE
import com.stripe.teldedor.internal.common.transaction.TransactionState.COLLECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.CONNECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.DISCONNECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.DISCOVER
import com.stripe.teldedor.internal.common.transaction.TransactionState.EMPTY
import com.stripe.teldedor.internal.common.transaction.TransactionState.INSTALL_UPDATES
import com.stripe.teldedor.internal.common.transaction.TransactionState.REMOVE
import com.stripe.teldedor.internal.common.transaction.TransactionState.START_SESSION
import com.stripe.teldedor.internal.common.transaction.TransactionState.TIPPING_SELECTION
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class EmptyHandler @Inject constructor(
    private val transactionRepository: TransactionRepository
) : TransactionStateHandler(state = EMPTY) {

    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        // Runs on every update received while EMPTY, before any check, including updates that lead
        // to no transition.
        transactionRepository.resetContext()

        // A null update summary, or any state other than the two listed, leaves this check without
        // effect.
        when (new.updateSummary?.state) {
            UpdateState.CHECKING_FOR_UPDATE ->
                transitionTo(CHECK_FOR_UPDATE, "Check for update requested")
            UpdateState.INSTALLING_UPDATE ->
                transitionTo(INSTALL_UPDATES, "Installing updates")
            else -> {}
        }

        when (new.connectionSummary?.state) {
            ConnectionState.DISCOVERING ->
                transitionTo(DISCOVER, "Discovery requested")
            ConnectionState.CONNECTING ->
                transitionTo(CONNECT, "Connect requested")
            ConnectionState.STARTING_SESSION ->
                transitionTo(START_SESSION, "Start session requested")
            ConnectionState.DISCONNECTING ->
                transitionTo(DISCONNECT, "Disconnect requested")
            else -> {}
        }

        // Four transaction types share the COLLECT state and differ only in the logged reason;
        // tipping has its own state.
        when (new.summary?.type) {
            Transaction.Type.PAYMENT_METHOD ->
                transitionTo(COLLECT, "Payment method requested")
            Transaction.Type.REUSABLE_CARD ->
                transitionTo(COLLECT, "Reusable card requested")
            Transaction.Type.INTERAC_REFUND ->
                transitionTo(COLLECT, "Interac refund requested")
            Transaction.Type.SETUP_INTENT ->
                transitionTo(COLLECT, "Payment method for SetupIntent requested")
            Transaction.Type.TIPPING_SELECTION ->
                transitionTo(TIPPING_SELECTION, "Tipping selection requested")
            else -> {}
        }

        // Only CARD_IDLE moves to REMOVE; every other card status, including null, is ignored
        // here.
        when (new.cardStatus) {
            CardStatus.CARD_IDLE ->
                transitionTo(REMOVE, "Remove requested")
            else -> {}
        }
    }
}
