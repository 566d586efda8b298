package com.shopify.cardreader

import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The CardReader class represents a configured card reader instance that can be connected, disconnected and used to facilitate a payment with a [PaymentContainer].
 */
abstract class CardReader internal constructor() {

    /**
     * The [UUID] of the reader.
     */
    abstract val uuid: UUID

    /**
     * The displayname of the cardreader
     */
    abstract val name: String

    /**
     * The connection interface which was chosen for this cardreader
     */
    abstract val connectionInterface: ConnectionInterface

    /**
     * The type of the cardreader
     */
    abstract val type: CardReaderType

    /**
     * Connects to this cardreader.
     *
     * @return [ConnectionResult.Success] or [ConnectionResult.Error] describing if the connection was successful or not
     */
    internal abstract suspend fun connect(): ConnectionResult

    /**
     * Disconnects from this cardreader.
     */
    internal abstract suspend fun disconnect()

    /**
     * The [CardReaderManufacturer] for this reader
     */
    internal abstract val manufacturer: CardReaderManufacturer

    /**
     * A StateFlow of ConnectionStatus that can be observed to be notified when the connection status changes
     */
    abstract val connectionStatus: StateFlow<ConnectionStatus>

    /**
     * Returns the current connection status, this function just returns the calculated value and does not perform side effects
     */
    val currentConnectionStatus: ConnectionStatus
        get() = connectionStatus.value

    /**
     * A StateFlow of DeviceInfo that can be observed to be notified when the device info state changes
     */
    abstract val deviceInfo: StateFlow<DeviceInfo>

    /**
     * A StateFlow that is true while a card is in the reader.
     */
    abstract val cardInReader: StateFlow<Boolean>

    /**
     * Starts monitoring the card reader device.
     */
    internal abstract fun startDeviceMonitoring()

    /**
     * Starts a payment session with the card reader for a given [PaymentContainer].
     *
     * @param paymentContainer The payment container for which the session should be started.
     * @return The [PaymentSession] representing the payment session.
     */
    internal abstract fun startPaymentSession(
        paymentContainer: PaymentContainer
    ): PaymentSession

    /**
     * A flow of Unit that will be emitted whenever a reconnection to the card reader is pending.
     */
    internal abstract val reconnectionPending: Flow<Unit>

    /**
     * A StateFlow of OtaUpdateBatch for this reader, if one is pending.
     */
    internal abstract val pendingOtaUpdateBatch: StateFlow<OtaUpdateBatch>

    /**
     * Starts a new OTA update batch.
     *
     * @param historyIds An array of history IDs to include in the update batch.
     */
    internal abstract suspend fun newOtaUpdateBatch(historyIds: Array<String>, force: Boolean = false)

    /**
     * If this is a simulated reader
     */
    internal abstract val simulated: Boolean

    /**
     * The timestamp of the last connection to this reader, if any.
     */
    internal abstract val lastConnectedTimestamp: Long?

    /**
     * Returns `true` if a card is currently in the reader.
     */
    val isCardInReader get() = cardInReader.value

    /**
     * If the card reader currently initialized in a payment session
     *
     */
    internal abstract var isInPaymentSession: Boolean

    /**
     * uuid is read each time readers are compared or hashed, so a subclass must have it set before
     * then; a uuid that changes later breaks lookups in hash sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is the uuid alone. Name, type, manufacturer and connection state are ignored,
        // so any two CardReader subclasses with the same uuid compare equal and collapse to one
        // entry in sets and map keys.
        return (other is CardReader) && other.uuid == uuid
    }

    override fun hashCode(): Int {
        // Hashes exactly what equals compares, so equal readers land in the same bucket even when
        // their other state differs.
        return uuid.hashCode()
    }
}
