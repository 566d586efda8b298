/*
 * Holds two Bluetooth helpers: one checks the adapter's bond list by address and treats a null
 * bond set as empty, and one starts unbonding a device through reflection.
 */
package com.shopify.pos.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.shopify.pos.instrumentation.logs.Logger

private const val LOG_TAG = "BluetoothExtensions"

/**
 * True when the adapter's bonded devices include one with this address.
 */
@SuppressLint("MissingPermission")
fun BluetoothAdapter.hasBondedDevice(address: String): Boolean =
    bondedDevices.orEmpty().any { it.address == address }

/**
 * Starts removing the bond with this device. Returns true once the call was made; the bond is gone
 * only when the system reports BOND_NONE for the device.
 */
fun BluetoothDevice.removeBond(): Boolean {
    // Any failure of the reflective lookup or call is caught, logged with the device address and
    // returned as false.
    return try {
        // removeBond is not part of the public API, so it is called through reflection
        javaClass.getMethod("removeBond").invoke(this)
        true
    } catch (e: Exception) {
        Logger.error(LOG_TAG, "Error while trying to remove bonded device $address", e)
        false
    }
}
