// Stand-in for the card-reader SDK's models (com.stripe.stripeterminal.external.models, 3.x API),
// written from the callers in this repo: only the members they read. The simulated terminal
// (com.stripe.stripeterminal.Terminal) creates and updates them.
package com.stripe.stripeterminal.external.models

import android.bluetooth.BluetoothDevice
import android.hardware.usb.UsbDevice

/**
 * Holds the data and builders that terminal calls pass around. The parameter builders turn a null
 * metadata map into an empty one, so built objects never hold null metadata. PaymentIntent and
 * Reader keep mutable status, charge and update fields. Reader.setAvailableUpdate joins the
 * non-null versions with "-" in firmware, key profile, hardware order. For example, ("1.0", null,
 * "h2") gives "1.0-h2", a five-to-fifteen-minute firmware update required a week later, and all
 * three null clears the update.
 */
class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    val paymentIntent: PaymentIntent? = null,
    val apiError: ApiError? = null,
) : Exception(errorMessage) {
    /**
     * This is only a handful of the SDK's error codes, so code that matches on any other code has
     * nothing here to match.
     */
    enum class TerminalErrorCode {
        CANCELED,
        NOT_CONNECTED_TO_READER,
        ALREADY_CONNECTED_TO_READER,
        UNEXPECTED_OPERATION,
        READER_BUSY,
        CONNECTION_TOKEN_PROVIDER_ERROR,
        DECLINED_BY_STRIPE_API,
        MISSING_REQUIRED_PARAMETER,
        BLUETOOTH_SCAN_TIMED_OUT,
    }
}

class ApiError(val declineCode: String?)

class ConnectionTokenException(message: String, cause: Throwable?) : Exception(message, cause)

enum class DeviceType { CHIPPER_1X, CHIPPER_2X, WISEPAD_3, WISECUBE, STRIPE_M2, ETNA, COTS_DEVICE, UNKNOWN }

enum class ConnectionStatus { NOT_CONNECTED, CONNECTING, CONNECTED }

enum class PaymentStatus { NOT_READY, READY, WAITING_FOR_INPUT, PROCESSING }

enum class LocationStatus { UNKNOWN, SET, NOT_SET }

enum class NetworkStatus { UNKNOWN, OFFLINE, ONLINE }

enum class BatteryStatus { UNKNOWN, CRITICAL, LOW, NOMINAL }

enum class ReaderEvent { CARD_INSERTED, CARD_REMOVED }

enum class ReaderDisplayMessage {
    RETRY_CARD, INSERT_CARD, INSERT_OR_SWIPE_CARD, SWIPE_CARD, REMOVE_CARD,
    MULTIPLE_CONTACTLESS_CARDS_DETECTED, TRY_ANOTHER_READ_METHOD, TRY_ANOTHER_CARD, CARD_REMOVED_TOO_EARLY
}

class ReaderInputOptions(val options: List<ReaderInputOption>) {
    enum class ReaderInputOption { INSERT, SWIPE, TAP }

    override fun toString(): String = options.joinToString("/")
}

class ReaderSoftwareUpdate(
    val version: String,
    val timeEstimate: UpdateTimeEstimate,
    val requiredAt: java.util.Date,
    val hasFirmwareUpdate: Boolean,
    val hasConfigUpdate: Boolean,
) {
    enum class UpdateTimeEstimate { LESS_THAN_ONE_MINUTE, ONE_TO_TWO_MINUTES, TWO_TO_FIVE_MINUTES, FIVE_TO_FIFTEEN_MINUTES }
}

class Location(val id: String?, val livemode: Boolean?)

class Reader(
    val id: String?,
    val deviceType: DeviceType,
    val serialNumber: String?,
    val isSimulated: Boolean,
    val bluetoothDevice: BluetoothDevice? = null,
    val usbDevice: UsbDevice? = null,
    val location: Location? = null,
) {
    /**
     * These are fixed starting values, whereas the SDK's reader reports the connected device's own
     * versions and battery level.
     */
    var softwareVersion: String = "2.1.0.0"
    var configVersion: String? = "cfg-1"
    var batteryLevel: Float? = 0.8f
    var locationStatus: LocationStatus = LocationStatus.NOT_SET

    /** The update the reader reports as available; set by the simulator or by the host. */
    var availableUpdate: ReaderSoftwareUpdate? = null

    fun setAvailableUpdate(firmwareVersion: String?, hardwareVersion: String?, keyProfileVersion: String?) {
        val version = listOfNotNull(firmwareVersion, keyProfileVersion, hardwareVersion).joinToString("-")
        availableUpdate = if (version.isEmpty()) null else ReaderSoftwareUpdate(
            version = version,
            timeEstimate = if (firmwareVersion != null) ReaderSoftwareUpdate.UpdateTimeEstimate.FIVE_TO_FIFTEEN_MINUTES
            else ReaderSoftwareUpdate.UpdateTimeEstimate.LESS_THAN_ONE_MINUTE,
            requiredAt = java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000),
            hasFirmwareUpdate = firmwareVersion != null,
            hasConfigUpdate = keyProfileVersion != null,
        )
    }

    override fun toString(): String = "Reader($deviceType $serialNumber)"
}

class ReaderSupportResult(val isSupported: Boolean)

enum class OfflineBehavior { PREFER_ONLINE, REQUIRE_ONLINE, FORCE_OFFLINE }

class OfflineStatusDetails(
    val offlinePaymentsCount: Int?,
    val networkStatus: NetworkStatus,
    val offlinePaymentAmountsByCurrency: Map<String, Long>,
)

class OfflineStatus(val sdk: OfflineStatusDetails, val reader: OfflineStatusDetails?)

class OfflineCardPresentDetails(val readMethod: String?, val last4: String?, val brand: String?)

class OfflineDetails(val cardPresentDetails: OfflineCardPresentDetails?)

sealed class CaptureMethod(val value: String) {
    object Automatic : CaptureMethod("automatic")
    object Manual : CaptureMethod("manual")
}

enum class PaymentMethodType { CARD, CARD_PRESENT, INTERAC_PRESENT }

enum class PaymentIntentStatus { CANCELED, REQUIRES_CAPTURE, REQUIRES_CONFIRMATION, REQUIRES_PAYMENT_METHOD, SUCCEEDED }

class CardNetworks(val available: List<String>)

class CardPresentDetails(
    val brand: String?,
    val last4: String?,
    val country: String?,
    val readMethod: String?,
    val emvAuthData: String?,
    val networks: CardNetworks?,
)

class PaymentMethod(
    val id: String,
    val cardPresentDetails: CardPresentDetails?,
    val interacPresentDetails: CardPresentDetails?,
    val metadata: Map<String, String>,
)

class PaymentMethodDetails(
    val type: PaymentMethodType?,
    val cardPresentDetails: CardPresentDetails?,
    val interacPresentDetails: CardPresentDetails?,
)

class Charge(val id: String, val amount: Long, val paymentMethodDetails: PaymentMethodDetails?)

class PaymentIntent(
    val id: String?,
    val amount: Long,
    val currency: String?,
    val captureMethod: String?,
    val metadata: Map<String, String>?,
    val offlineDetails: OfflineDetails? = null,
) {
    var status: PaymentIntentStatus? = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
    var paymentMethod: PaymentMethod? = null
    var charges: List<Charge> = emptyList()
}

class PaymentIntentParameters private constructor(
    val amount: Long,
    val currency: String,
    val captureMethod: CaptureMethod,
    val paymentMethodTypes: List<PaymentMethodType>,
    val metadata: Map<String, String>,
) {
    class Builder(
        private val amount: Long,
        private val currency: String,
        private val captureMethod: CaptureMethod,
        private val paymentMethodTypes: List<PaymentMethodType>,
    ) {
        private var metadata: Map<String, String> = emptyMap()
        fun setMetadata(metadata: Map<String, String>?) = apply { this.metadata = metadata.orEmpty() }
        fun build() = PaymentIntentParameters(amount, currency, captureMethod, paymentMethodTypes, metadata)
    }
}

class CreateConfiguration(val offlineBehavior: OfflineBehavior)

class CollectConfiguration private constructor(val updatePaymentIntent: Boolean) {
    class Builder {
        private var updatePaymentIntent = false
        fun updatePaymentIntent(update: Boolean) = apply { updatePaymentIntent = update }
        fun build() = CollectConfiguration(updatePaymentIntent)
    }
}

class RefundParameters private constructor(
    val chargeId: String,
    val amount: Long,
    val currency: String,
    val metadata: Map<String, String>,
) {
    class Builder(private val chargeId: String, private val amount: Long, private val currency: String) {
        private var metadata: Map<String, String> = emptyMap()
        fun setMetadata(metadata: Map<String, String>?) = apply { this.metadata = metadata.orEmpty() }
        fun build() = RefundParameters(chargeId, amount, currency, metadata)
    }
}

class RefundConfiguration private constructor(val enableCustomerCancellation: Boolean) {
    class Builder {
        private var enableCustomerCancellation = false
        fun setEnableCustomerCancellation(enable: Boolean) = apply { enableCustomerCancellation = enable }
        fun build() = RefundConfiguration(enableCustomerCancellation)
    }
}

class Refund(
    val id: String,
    val amount: Long?,
    val chargeId: String?,
    val currency: String?,
    val failureReason: String?,
    val reason: String?,
    val status: String?,
)

sealed class DiscoveryConfiguration(val isSimulated: Boolean) {
    class BluetoothDiscoveryConfiguration(val timeout: Int = 0, isSimulated: Boolean = false) : DiscoveryConfiguration(isSimulated)
    class LocalMobileDiscoveryConfiguration(simulated: Boolean = false) : DiscoveryConfiguration(simulated)
    class HandoffDiscoveryConfiguration : DiscoveryConfiguration(false)
    class InternetDiscoveryConfiguration(val location: String? = null) : DiscoveryConfiguration(false)
    class UsbDiscoveryConfiguration(val timeout: Int = 0, simulated: Boolean = false) : DiscoveryConfiguration(simulated)
}

sealed class ConnectionConfiguration(val locationId: String?) {
    class BluetoothConnectionConfiguration(locationId: String) : ConnectionConfiguration(locationId)
    class UsbConnectionConfiguration(locationId: String) : ConnectionConfiguration(locationId)
    class LocalMobileConnectionConfiguration(locationId: String) : ConnectionConfiguration(locationId)
    class InternetConnectionConfiguration(val failIfInUse: Boolean = false) : ConnectionConfiguration(null)
    class HandoffConnectionConfiguration : ConnectionConfiguration(null)
}

enum class SimulateReaderUpdate { UPDATE_AVAILABLE, NONE, REQUIRED, RANDOM }

enum class SimulatedCardType {
    VISA, VISA_DEBIT, VISA_US_COMMON_DEBIT, MASTERCARD, MASTERCARD_DEBIT, MASTERCARD_PREPAID, AMEX, AMEX_2,
    DISCOVER, DISCOVER_2, DINERS, DINERS_14_DIGITS, JCB, UNION_PAY, INTERAC, EFTPOS_AU_DEBIT,
    EFTPOS_AU_VISA_DEBIT, EFTPOS_AU_DEBIT_MASTERCARD, CHARGE_DECLINED, CHARGE_DECLINED_INSUFFICIENT_FUNDS,
    CHARGE_DECLINED_LOST_CARD, CHARGE_DECLINED_STOLEN_CARD, CHARGE_DECLINED_EXPIRED_CARD,
    CHARGE_DECLINED_PROCESSING_ERROR,
}

class SimulatedCard(val type: SimulatedCardType)

class SimulatorConfiguration(
    val availableReaderUpdate: SimulateReaderUpdate = SimulateReaderUpdate.NONE,
    val simulatedCard: SimulatedCard = SimulatedCard(SimulatedCardType.VISA),
)
