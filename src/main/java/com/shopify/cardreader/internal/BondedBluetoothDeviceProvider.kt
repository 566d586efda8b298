/*
 * Publishes the set of bonded Bluetooth devices as a flow. One set is emitted when collection
 * starts, if the adapter is enabled. A fresh set is emitted on each adapter state broadcast
 * reporting the on state. Each lookup returns an empty set when the required permissions or
 * Bluetooth hardware are missing, or when there is no adapter.
 */
package com.shopify.cardreader.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager

import com.shopify.cardreader.BluetoothPermissionChecker
import com.shopify.pos.kmmshared.internal.utils.observeBroadcast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

private const val LOG_TAG = "BondedBluetoothDeviceProvider"

internal class BondedBluetoothDeviceProvider(
    context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val bluetoothPermissionsChecker: BluetoothPermissionChecker,
) {

    val bluetoothDevices: Flow<Set<BluetoothDevice>> =
        context.applicationContext
            .observeBroadcast(arrayOf(BluetoothAdapter.ACTION_STATE_CHANGED))
            .mapNotNull { intent ->
                val action = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                // A missing state extra defaults to ERROR, so like every non-on state it maps to
                // null and mapNotNull drops it; turning Bluetooth off therefore emits nothing.
                when (action) {
                    // when bluetooth is turned on, fetch the list of bonded devices
                    BluetoothAdapter.STATE_ON -> getBondedBluetoothDevices(context)
                    else -> null
                }
            }
            .onStart {
                // grab the devices regardless
                val devices = getBondedBluetoothDevices(context)
                // but only emit them if bt is enabled
                if (bluetoothAdapter?.isEnabled == true) {
                    emit(devices)
                }
            }

    @SuppressLint("MissingPermission")
    internal fun getBondedBluetoothDevices(context: Context): Set<BluetoothDevice> = when {
        // The permission check and the Bluetooth system feature must both hold; if either fails,
        // an empty set is returned without reading the adapter.
        !bluetoothPermissionsChecker.hasRequiredPermissions() || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) -> {
            Logger.info(LOG_TAG, "bluetooth permissions not available. returning an empty set")
            emptySet()
        }

        else -> bluetoothAdapter?.bondedDevices?.mapTo(HashSet()) {
            // Each bonded device goes through the secondary constructor, which fills in the name
            // and address; a null adapter or device list gives an empty set.
            BluetoothDevice(
                device = it,
            )
        } ?: emptySet()
    }
}
