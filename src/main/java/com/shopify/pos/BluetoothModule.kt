/*
 * Exposes Android Bluetooth discovery and pairing to React Native JavaScript through bridge
 * methods and emitted events. discoverDevices registers one shared broadcast receiver and starts
 * adapter discovery. Found devices build up in a map keyed by address, and the whole filtered list
 * is sent as BT_DEVICES_FOUND after each find. While the discovering flag is set, discovery
 * restarts every time it finishes, until stopScanning clears the flag and unregisters the
 * receiver. pair works only on addresses already in the map: on a background coroutine it first
 * removes an existing bond with a timed wait, then creates a bond and reports Bonding,
 * Disconnected or Bonded as BT_CONNECTION_STATE.
 */
package com.shopify.pos

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.bluetooth.hasBondedDevice
import com.shopify.pos.bluetooth.removeBond
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.internal.serialization.RNSerialization
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.Serializable

@Suppress("unused")
class BluetoothModule(
    @get:Suppress("unused") internal val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Scope for pair; the Default dispatcher keeps the unbond wait off the calling thread.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default)
    /**
     * Keyed by device address, so finding the same device again replaces its entry instead of
     * adding a duplicate; entries last across scans until clearCache.
     */
    private val devices = HashMap<String, BluetoothDevice>()
    private val adapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }
    private val eventEmitter by lazy { reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) }
    private val bluetoothPermissionsChecker = AndroidBluetoothPermissionsChecker(reactContext)

    /**
     * Optional name prefix used by filterBondedDevice; null means names are not checked.
     */
    private var filter: String? = null
    /**
     * One-shot action run by the receiver when the adapter reports STATE_ON, then cleared.
     */
    private var onBluetoothEnabled: (() -> Unit)? = null

    /**
     * Bond events for any other address are ignored by the receiver.
     */
    private var currentPairingDeviceAddress: String? = null
    /**
     * Records that BOND_BONDING was seen, so a later BOND_NONE is reported only after a bonding
     * attempt actually started.
     */
    private var bonding = false
    /**
     * While true, each DISCOVERY_FINISHED broadcast starts discovery again.
     */
    private var discovering = false

    /**
     * A null device from the intent extra is skipped; otherwise the full filtered list is
     * re-emitted, not just the new device.
     */
    private fun addDevice(device: BluetoothDevice?) {
        device?.let {
            devices[device.address] = device
            serializeAndSendDevices()
        }
    }

    @ReactMethod
    fun addListener(@Suppress("UNUSED_PARAMETER") event: String?) {
        // NOOP, but required for ReactNative Event Emitter interface compliance
    }

    @ReactMethod
    fun clearCache() {
        // Receivers and the filter stay as they are, so a running scan refills the map.
        devices.clear()
    }

    @ReactMethod
    fun discoverDevices() {
        // Adapter state changes are included so discovery can be retried once Bluetooth is turned
        // on.
        val filter = IntentFilter()

        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)

        // Without permissions this returns before registering, so no receiver is added and no flag
        // changes.
        if (!bluetoothPermissionsChecker.hasRequiredPermissions()) {
            return
        }

        reactContext.registerReceiver(bluetoothReceiver, filter)

        // Set before starting, so the finish handler keeps the scan going.
        discovering = true

        // If discovery could not start, ask to enable Bluetooth and retry once it is on
        if (bluetoothPermissionsChecker.hasRequiredPermissions() && !adapter.startDiscovery()) {
            // startDiscovery returns false when discovery cannot start, for example with the
            // adapter off; the retry runs once from the STATE_ON branch of the receiver.
            onBluetoothEnabled = {
                adapter.startDiscovery()
            }
            requestEnableBluetooth()
        }
    }

    @Override
    override fun getName(): String {
        return "BluetoothModule"
    }

    @ReactMethod
    fun openLocationSettings() {
        try {
            val openSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // Nothing happens when there is no current activity; any exception is logged and not
            // passed to JavaScript.
            reactContext.currentActivity?.startActivityForResult(openSettingIntent, 999)
        } catch (error: java.lang.Exception) {
            Logger.error(
                "BluetoothModule",
                "Could not go to device location settings",
                error,
            )
        }
    }

    @ReactMethod
    fun openPermissions() {
        val openSettingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Needed because the activity is started from the application context, not from an
            // activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uri = Uri.fromParts("package", reactContext.packageName, null)
            data = uri
        }
        reactContext.startActivity(openSettingIntent)
    }

    @ReactMethod
    fun pair(deviceAddress: String): Job = backgroundScope.launch {
        val device = devices[deviceAddress] ?: return@launch
        // An existing bond is removed first so createBond starts a fresh pairing; if removal is
        // not confirmed in time, JavaScript gets Disconnected and no bond is attempted.
        if (adapter.hasBondedDevice(deviceAddress)) {
            if (!unpair(device)) {
                eventEmitter.emit(
                    "BT_CONNECTION_STATE",
                    RNSerialization.encode(ConnectionStateBody("Disconnected"), ConnectionStateBody.serializer())
                )
                return@launch
            }
        }

        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        // The same receiver object used for discovery also handles bond changes.
        reactContext.registerReceiver(bluetoothReceiver, filter)
        // Set before createBond so the first bond broadcasts for this device pass the address
        // check.
        currentPairingDeviceAddress = deviceAddress
        device.createBond()
    }

    @ReactMethod
    fun removeListeners(@Suppress("UNUSED_PARAMETER") count: Int?) {
        // NOOP, but required for ReactNative Event Emitter interface compliance
    }

    @ReactMethod
    fun requestEnableBluetooth() {
        // Without permissions the call does nothing and JavaScript gets no signal.
        if (bluetoothPermissionsChecker.hasRequiredPermissions()) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBtIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            reactContext.startActivity(enableBtIntent)
        }
    }

    @ReactMethod
    fun setFilter(filter: String?) {
        // Applies only to lists emitted after this call; the list already sent is not re-sent.
        this.filter = filter
    }

    @ReactMethod
    fun stopScanning() {
        // unregisterReceiver drops every filter of this receiver, so this also ends bond reporting
        // for a pairing in progress.
        unregister(bluetoothReceiver)
        discovering = false
        // Clearing it stops a later STATE_ON from restarting discovery.
        onBluetoothEnabled = null
        if (bluetoothPermissionsChecker.hasRequiredPermissions()) {
            adapter.cancelDiscovery()
        }
    }

    /**
     * One receiver for both discovery and pairing, dispatched on the intent action.
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action =
                intent.action ?: return

            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR,
                    )
                    when (state) {
                        // Runs the pending action and clears it, so it fires once per failed
                        // start.
                        BluetoothAdapter.STATE_ON -> onBluetoothEnabled?.also { action ->
                            action()
                            onBluetoothEnabled = null
                        }

                        else -> {
                            // no op..
                        }
                    }
                }

                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE,
                    )
                    addDevice(device)
                }

                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    eventEmitter.emit("BT_SCAN_STATE", "BT_SCAN_STARTED")
                }

                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // restart discovery until stopScanning() clears the discovering flag
                    if (discovering && bluetoothPermissionsChecker.hasRequiredPermissions()) {
                        adapter.startDiscovery()
                    }
                    eventEmitter.emit("BT_SCAN_STATE", "BT_SCAN_STOPPED")
                }

                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // A missing extra defaults to BOND_BONDING.
                    val bondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.BOND_BONDING,
                    )
                    val device = intent.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE,
                    ) ?: return
                    if (device.address != currentPairingDeviceAddress) return
                    when (bondState) {
                        BluetoothDevice.BOND_BONDING -> {
                            bonding = true
                            eventEmitter.emit("BT_CONNECTION_STATE", RNSerialization.encode(ConnectionStateBody ("Bonding"), ConnectionStateBody.serializer()) )
                        }

                        BluetoothDevice.BOND_NONE -> {
                            // A BOND_NONE with no BONDING before it is not reported.
                            if (bonding) {
                                bonding = false
                                eventEmitter.emit("BT_CONNECTION_STATE", RNSerialization.encode(ConnectionStateBody("Disconnected"), ConnectionStateBody.serializer()))
                            }
                        }

                        BluetoothDevice.BOND_BONDED -> {
                            bonding = false
                            eventEmitter.emit("BT_CONNECTION_STATE", RNSerialization.encode(ConnectionStateBody("Bonded", RNBluetoothDevice(device.name ?: "", device.address)), ConnectionStateBody.serializer()) )
                            // Clearing the address makes later bond broadcasts for this device be
                            // ignored.
                            currentPairingDeviceAddress = null
                            // Unregisters the whole receiver, including the discovery actions if a
                            // scan was running.
                            reactContext.unregisterReceiver(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the array from the whole map on every call; missing names are sent as empty
     * strings.
     */
    private fun serializeAndSendDevices() {
        WritableNativeArray().run {
            devices.filter { filterBondedDevice(it.value) }.forEach {
                pushMap(
                    RNSerialization.encode(
                        RNBluetoothDevice(
                            it.value.name ?: "",
                            it.value.address
                        ), RNBluetoothDevice.serializer()
                    )
                )
            }
            eventEmitter.emit(
                "BT_DEVICES_FOUND",
                this
            )
        }
    }

    /**
     * Returns true to keep a device: it must not be bonded and, when a filter is set, its name
     * must start with it; nameless devices are dropped whenever a filter is set. With filter
     * "Reader": unbonded "Reader-7" is kept, "Printer" is dropped, and bonded "Reader-2" is
     * dropped.
     */
    private fun filterBondedDevice(device: BluetoothDevice): Boolean {
        val filter = filter
        return !(device.bondState == BluetoothDevice.BOND_BONDED ||
                ((filter != null && device.name?.startsWith(filter) != true)))
    }

    /**
     * Suspends until the device reaches BOND_NONE or the timeout (default 10,000 ms) passes;
     * returns true only when the bond removal is confirmed.
     */
    private suspend fun unpair(
        device: BluetoothDevice,
        timeoutInMilliseconds: Long = 10_000,
    ): Boolean {
        // lateinit lets the receiver created inside the suspending block be unregistered after it,
        // whether it resumed or timed out.
        lateinit var unbondReceiver: UnbondReceiver
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        val result = withTimeoutOrNull(timeoutInMilliseconds) {
            suspendCancellableCoroutine<Boolean> {
                unbondReceiver = UnbondReceiver(device, it)
                reactContext.registerReceiver(unbondReceiver, filter)
                device.removeBond()
            }
        }
        reactContext.unregisterReceiver(unbondReceiver)
        // A timeout gives null from withTimeoutOrNull, which maps to false.
        return result ?: false
    }

    private fun unregister(receiver: BroadcastReceiver) {
        try {
            // Android throws IllegalArgumentException when the receiver is not registered, as
            // after a second stopScanning.
            reactContext.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Logger.info("BluetoothModule", "Tried to unregister Bluetooth receiver that was not previously registered.")
        }
    }

    @Suppress("unused")
    @Serializable
    private data class RNBluetoothDevice(
        val name: String,
        val address: String,
    )

    /**
     * Payload of BT_CONNECTION_STATE; device is set only for Bonded.
     */
    @Serializable
    private data class ConnectionStateBody(
        val type: String,
        val device: RNBluetoothDevice? = null,
    )

    /**
     * Resumes the waiting unpair call with true once its device reaches BOND_NONE; other devices
     * and other states are ignored.
     */
    private class UnbondReceiver(
        private val device: BluetoothDevice,
        private val continuation: CancellableContinuation<Boolean>,
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // ERROR is the default so a missing extra can never match BOND_NONE.
                    val bondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR,
                    )
                    val device = intent.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE,
                    )
                    val address = device?.address ?: return
                    if (address != this.device.address) return
                    when (bondState) {
                        BluetoothDevice.BOND_NONE -> continuation.resume(true)
                    }
                }
            }
        }
    }
}
