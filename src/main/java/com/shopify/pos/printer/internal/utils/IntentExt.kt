/*
 * Reads Bluetooth extras from broadcast intents and decides which bond-state broadcasts matter for
 * printers. A bond-state change is kept only if the device name starts with a supported printer
 * prefix and the new state is bonded or none.
 */
package com.shopify.pos.printer.internal.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import com.shopify.pos.printer.internal.bluetooth.SupportedPrintersKt.getSupportedBluetoothPrinterPrefixes

internal fun Intent.filterBluetoothActions(): Boolean {
    // Only bond state changes are filtered; every other action passes through
    if (action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
        return true
    }
    val device = getBluetoothDevice()
    // Intermediate BOND_BONDING updates are dropped, so a bonding-then-bonded sequence yields one
    // true result.
    return device != null
            && device.isPrinter()
            && (getBluetoothDeviceState() == BluetoothDevice.BOND_BONDED || getBluetoothDeviceState() == BluetoothDevice.BOND_NONE)
}

internal fun Intent.getBluetoothDevice(): BluetoothDevice? {
    return getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
}

internal fun Intent.getBluetoothDeviceState(): Int {
    // Returns -1 when the extra is absent, which matches neither accepted bond state.
    return getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
}

internal fun Intent.getBluetoothState(): Int {
    return getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
}

private fun BluetoothDevice.isPrinter(): Boolean {
    // A device with a null name is never treated as a printer.
    return name?.let {
        getSupportedBluetoothPrinterPrefixes().any { prefix -> it.startsWith(prefix) }
    } ?: false
}
