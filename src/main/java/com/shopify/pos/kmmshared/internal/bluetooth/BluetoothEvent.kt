/*
 * Events emitted by the Bluetooth receiver flow; pairing events carry the affected device's
 * Bluetooth address.
 */
package com.shopify.pos.kmmshared.internal.bluetooth

sealed class BluetoothEvent {
    object BluetoothOn : BluetoothEvent()
    object BluetoothOff : BluetoothEvent()
    object Unknown : BluetoothEvent()
    data class DevicePaired(val btDeviceId: String) : BluetoothEvent()
    data class DeviceUnpaired(val btDeviceId: String) : BluetoothEvent()
}
