package com.shopify.pos.kmmshared.internal.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent

val Intent.bluetoothDevice: BluetoothDevice? get() = getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
/**
 * Defaults to -1 when the extra is absent, which matches no bond state.
 */
val Intent.bluetoothDeviceState: Int get() = getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
val Intent.bluetoothState: Int get() = getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

/**
 * Extension function on {@link Intent} to determine if it is relevant to bluetooth operations.
 *
 * <p>@return true if the intent is not a bluetooth bond state change, or if it is one that carries a device
 * which is now bonded or not bonded. false if it is a bond state change without a device or with any other state
 */
fun Intent.isBluetoothAction(): Boolean {
    return when {
        action == BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
            // A bond change counts only when a device is present and the state is BONDED or NONE;
            // BONDING and missing states are ignored.
            this.bluetoothDevice != null &&
                    (this.bluetoothDeviceState == BluetoothDevice.BOND_BONDED ||
                            this.bluetoothDeviceState == BluetoothDevice.BOND_NONE)
        }
        else -> true
    }
}
