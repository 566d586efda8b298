/*
 * Converts the library's card reader model into an immutable, serializable descriptor and defines
 * that descriptor's shape. The top-level toDescriptor extension reads the reader's current state
 * once and maps each domain type onto a nested sealed class of the descriptor. The nested sealed
 * classes are encoded polymorphically, with each @SerialName acting as the type tag, so renaming a
 * tag changes the encoded form of that variant.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionStatus
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.DeviceInfo

/**
 * Every property is a val captured when toDescriptor runs, so later changes on the source reader
 * never show up in an existing descriptor.
 */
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
         * The object variants carry no identifier and encode as their tag alone.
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

    /**
     * Subclasses are plain classes, not data classes, so two separately built instances such as
     * Unknown() and Unknown() are not equal.
     */
    @Polymorphic
    sealed class TypeDescriptor {
        /**
         * Each variant hard-codes its list; nothing here reads it from the reader.
         */
        abstract val entryModes: List<String>

        @Serializable
        @SerialName("UNKNOWN")
        class Unknown : TypeDescriptor() {
            override val entryModes: List<String> = emptyList()
        }

        @Serializable
        @SerialName("ETNA")
        class ETNA : TypeDescriptor() {
            /**
             * ETNA and EtnaCounterTop carry identical lists, while Chipper2x holds the same three
             * modes in a different order.
             */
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
         * All fields except deviceName default to null, so missing keys decode as null.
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

        /**
         * Holds only the name and none of the other device details.
         */
        @Serializable
        @SerialName("RoamDeviceInfo")
        data class RoamDeviceInfo(
            override val deviceName: String
        ) : DeviceInfo()
    }
}

/**
 * The connectionInterface and cardReaderType mappings are when expressions over the domain types,
 * so the compiler requires every case of those types to be covered.
 */
internal fun CardReader.toDescriptor(): CardReaderDescriptor {
    return CardReaderDescriptor(
        uuid = this.uuid,
        connectionInterface = when (val interfaceType = this.connectionInterface) {
            is ConnectionInterface.Usb -> CardReaderDescriptor.ConnectionInterface.Usb(interfaceType.identifier)
            is ConnectionInterface.Bluetooth -> CardReaderDescriptor.ConnectionInterface.Bluetooth(interfaceType.identifier)
            is ConnectionInterface.Local -> CardReaderDescriptor.ConnectionInterface.Local(interfaceType.identifier)
            is ConnectionInterface.Internet -> CardReaderDescriptor.ConnectionInterface.Internet(interfaceType.identifier)
            is ConnectionInterface.Handoff -> CardReaderDescriptor.ConnectionInterface.Handoff
            is ConnectionInterface.AudioJack -> CardReaderDescriptor.ConnectionInterface.AudioJack
            is ConnectionInterface.Serial -> CardReaderDescriptor.ConnectionInterface.Serial
        },
        connectionStatus = this.connectionStatus.value,
        cardInReader = this.cardInReader.value,
        name = this.name,
        cardReaderType = this.type.toDescriptor(),
        deviceInfo = when (val info = this.deviceInfo.value) {
            is DeviceInfo.StripeDeviceInfo -> CardReaderDescriptor.DeviceInfo.StripeDeviceInfo(
                deviceName = info.deviceName,
                serialNumber = info.serialNumber,
                batteryLevel = info.batteryLevel,
                firmwareVersion = info.firmwareVersion,
                configVersion = info.configVersion,
                batteryStatus = info.batteryStatus?.toDescriptor()
            )
        }
    )
}

/**
 * A when expression over the enum with no else branch, so adding a CardReaderType entry stops
 * compilation until a mapping is added here; every call builds a new instance.
 */
internal fun CardReaderType.toDescriptor(): CardReaderDescriptor.TypeDescriptor {
    return when (this) {
        CardReaderType.TAP_AND_CHIP -> CardReaderDescriptor.TypeDescriptor.TapAndChip()
        CardReaderType.CHIP_AND_SWIPE -> CardReaderDescriptor.TypeDescriptor.ChipAndSwipe()
        CardReaderType.WISEPAD3 -> CardReaderDescriptor.TypeDescriptor.WisePad3()
        CardReaderType.CHIPPER2X -> CardReaderDescriptor.TypeDescriptor.Chipper2x()
        CardReaderType.ETNA -> CardReaderDescriptor.TypeDescriptor.ETNA()
        CardReaderType.ETNA_COUNTER_TOP -> CardReaderDescriptor.TypeDescriptor.EtnaCounterTop()
        CardReaderType.APPLE_BUILT_IN -> CardReaderDescriptor.TypeDescriptor.AppleBuiltIn()
        CardReaderType.UNKNOWN -> CardReaderDescriptor.TypeDescriptor.Unknown()
    }
}
