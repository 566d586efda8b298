/*
 * Wraps an optional Android Bluetooth device together with its name and address, so entries can
 * also exist without a backing device.
 */
package com.shopify.cardreader.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice as AndroidBluetoothDevice

internal class BluetoothDevice(
    var device: AndroidBluetoothDevice?,
    val name: String,
    val address: String,
) {
    /**
     * Android may report a null name or address, which is stored as an empty string.
     */
    @SuppressLint("MissingPermission")
    constructor(device: AndroidBluetoothDevice) : this(
        device = device,
        name = device.name ?: "",
        address = device.address ?: "",
    ) {
    }

    /**
     * Builds an entry with no backing Android device.
     */
    constructor(name: String, address: String) : this(device = null, name = name, address = address)
}
