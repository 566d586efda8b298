/*
 * Defines the set of Bluetooth events the receivers emit; only the unpairing event carries data,
 * the device's address.
 */
package com.shopify.pos.printer.internal.bluetooth

sealed class BluetoothEvent {
    object BluetoothOn : BluetoothEvent()

    object BluetoothOff : BluetoothEvent()

    object PrinterPaired : BluetoothEvent()

    data class PrinterUnPaired(val btAddress: String) : BluetoothEvent()

    object Unknown : BluetoothEvent()
}
