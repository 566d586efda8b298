/*
 * Wraps the Android Bluetooth system service to find bonded devices by address, unbond them and
 * watch the adapter's on/off state. Both removeBond and hasBondedDevice go through
 * getBondedDevice, which scans the adapter's bonded set. observeBluetoothStatus turns adapter
 * state broadcasts into callbacks that run on bgScope until the returned Job is cancelled.
 */
package com.shopify.reactnative.barcode_scanner_sdk.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.util.Log
import com.shopify.reactnative.barcode_scanner_sdk.internal.utils.observeBroadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

@SuppressLint(value = ["ServiceCast"])
class BluetoothManager(private val bgScope: CoroutineScope, private val context: Context) {
    private val logTag: String = "[BluetoothManager]"
    /**
     * Lazy, so the system service is fetched only on first use.
     */
    private val bluetoothManager by lazy {
        context.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager
    }

    /**
     * Returns false when no bonded device has this address.
     */
    fun removeBond(address: String): Boolean {
        return getBondedDevice(address)
            ?.let { device -> removeBond(device) }
            ?: false
    }

    private fun removeBond(device: BluetoothDevice): Boolean {
        var bond = false
        try {
            // removeBond is not part of the public API, so it is called via reflection
            device.javaClass.getMethod("removeBond").invoke(device)
            // True only when the reflective call does not throw; the value returned by invoke is
            // ignored.
            bond = true
        } catch (e: Exception) {
            Log.e(logTag, "Error while trying to remove bonded device ${device.name} with exception:", e)
        }
        return bond
    }

    /**
     * Falls back to ERROR when the intent carries no state extra.
     */
    internal fun getBluetoothState(intent: Intent): Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

    private fun getBondedDevice(address: String): BluetoothDevice? {
        val bluetoothAdapter = bluetoothManager.adapter
        val pairedDevices = bluetoothAdapter.bondedDevices
        // Returns the first match, or null when nothing is bonded or no address matches.
        for (pairedDevice in pairedDevices) {
            if (pairedDevice.address == address) {
                return pairedDevice
            }
        }
        return null
    }

    fun hasBondedDevice(btAddress: String): Boolean {
        // Short-circuits, so the bonded-device lookup is skipped when the permission check returns
        // false.
        return isBluetoothPermissionsGranted(context) && getBondedDevice(btAddress) != null
    }

    fun observeBluetoothStatus(onDisabled: () -> Unit, onEnabled: () -> Unit): Job {
        return context.observeBroadcast(BluetoothAdapter.ACTION_STATE_CHANGED)
            .map {
                if (it.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state = getBluetoothState(it)
                    // Any state other than STATE_ON, such as STATE_TURNING_OFF or
                    // STATE_TURNING_ON, calls onDisabled, so onDisabled can fire more than once in
                    // one transition.
                    when (state) {
                        BluetoothAdapter.STATE_ON -> onEnabled()
                        else -> onDisabled()
                    }
                }
            }.launchIn(bgScope)
    }
}
