package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.DeviceInfo

/**
 * Takes one snapshot of the observable values connectionStatus, cardInReader and deviceInfo at
 * call time, so the descriptor does not follow later changes to the reader.
 */
internal fun CardReader.toDescriptor(): CardReaderDescriptor {
    // The connection interface and device info are matched exhaustively, so adding a subtype on
    // the public side forces a matching descriptor case here.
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
        type = this.type.toDescriptor(),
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
 * Maps each reader type to a fresh descriptor instance; the exhaustive when means a new enum
 * constant fails to compile until a mapping is added here.
 */
private fun CardReaderType.toDescriptor(): CardReaderDescriptor.TypeDescriptor {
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
