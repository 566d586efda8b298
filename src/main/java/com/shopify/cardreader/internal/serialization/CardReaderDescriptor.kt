package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionStatus
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardReaderDescriptor(
    @Contextual
    val uuid: UUID,
    @Polymorphic
    val connectionInterface: ConnectionInterface,
    @Serializable(with = ConnectionStatusSerializer::class)
    val connectionStatus: ConnectionStatus,
    val cardInReader: Boolean,
    val name: String,
    @Polymorphic
    val cardReaderType: TypeDescriptor,
    @Polymorphic
    val deviceInfo: DeviceInfo
) {
    @Polymorphic
    sealed class ConnectionInterface {
        @Serializable
        @SerialName("Usb")
        data class Usb(val identifier: String) : ConnectionInterface()

        @Serializable
        @SerialName("Bluetooth")
        data class Bluetooth(val identifier: String) : ConnectionInterface()

        @Serializable
        @SerialName("Local")
        data class Local(val identifier: String) : ConnectionInterface()

        @Serializable
        @SerialName("Internet")
        data class Internet(val identifier: String) : ConnectionInterface()

        /**
         * Objects carry no identifier; only the discriminator is serialized for them.
         */
        @Serializable
        @SerialName("Serial")
        object Serial : ConnectionInterface()

        @Serializable
        @SerialName("AudioJack")
        object AudioJack : ConnectionInterface()

        @Serializable
        @SerialName("Handoff")
        object Handoff : ConnectionInterface()
    }

    @Polymorphic
    sealed class TypeDescriptor {
        /**
         * Each subclass fixes its entry modes in the class body rather than taking them as
         * constructor arguments, so decoding a type always yields the same list for that
         * discriminator.
         */
        abstract val entryModes: List<String>

        /**
         * The class has no constructor parameters, so instances differ only by type.
         */
        @Serializable
        @SerialName("UNKNOWN")
        class Unknown : TypeDescriptor() {
            override val entryModes: List<String> = emptyList()
        }

        @Serializable
        @SerialName("ETNA")
        class ETNA : TypeDescriptor() {
            override val entryModes: List<String> = listOf("TAP", "CHIP", "SWIPE")
        }

        @Serializable
        @SerialName("ETNA_COUNTER_TOP")
        class EtnaCounterTop : TypeDescriptor() {
            override val entryModes: List<String> = listOf("TAP", "CHIP", "SWIPE")
        }

        @Serializable
        @SerialName("CHIPPER2X")
        class Chipper2x : TypeDescriptor() {
            /**
             * The list order differs between types, for example CHIP before TAP here and TAP first
             * for ETNA, so keep the existing order when editing.
             */
            override val entryModes: List<String> = listOf("CHIP", "TAP", "SWIPE")
        }

        @Serializable
        @SerialName("WISEPAD3")
        class WisePad3 : TypeDescriptor() {
            override val entryModes: List<String> = listOf("CHIP", "TAP")
        }

        @Serializable
        @SerialName("TAP_AND_CHIP")
        class TapAndChip : TypeDescriptor() {
            override val entryModes: List<String> = listOf("TAP", "CHIP")
        }

        @Serializable
        @SerialName("SWIPE")
        class Swipe : TypeDescriptor() {
            override val entryModes: List<String> = listOf("SWIPE")
        }

        @Serializable
        @SerialName("CHIP_AND_SWIPE")
        class ChipAndSwipe : TypeDescriptor() {
            override val entryModes: List<String> = listOf("CHIP", "SWIPE")
        }

        @Serializable
        @SerialName("APPLE_BUILT_IN")
        class AppleBuiltIn : TypeDescriptor() {
            override val entryModes: List<String> = listOf("TAP")
        }
    }

    @Polymorphic
    sealed class DeviceInfo {
        abstract val deviceName: String

        /**
         * Optional fields default to null, so payloads that omit them still decode.
         */
        @Serializable
        @SerialName("StripeDeviceInfo")
        data class StripeDeviceInfo(
            override val deviceName: String,
            val serialNumber: String? = null,
            val batteryLevel: Int? = null,
            val firmwareVersion: String? = null,
            val configVersion: String? = null,
            val productId: String? = null,
            val batteryStatus: BatteryStatusDescriptor? = null
        ) : DeviceInfo()

        @Serializable
        @SerialName("BbposDeviceInfo")
        data class BbposDeviceInfo(
            override val deviceName: String,
            val serialNumber: String? = null,
            val batteryLevel: Int? = null,
            val firmwareVersion: String? = null,
            val configVersion: String? = null,
            val nfcSupported: Boolean? = null,
            val magstripeSupported: Boolean? = null,
            val pinEntrySupported: Boolean? = null,
            val productId: String? = null,
            val isCharging: Boolean = false,
            val batteryStatus: BatteryStatusDescriptor? = null
        ) : DeviceInfo()

        @Serializable
        @SerialName("RoamDeviceInfo")
        data class RoamDeviceInfo(
            override val deviceName: String
        ) : DeviceInfo()
    }
}
