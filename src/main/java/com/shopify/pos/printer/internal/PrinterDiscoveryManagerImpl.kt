/*
 * Keeps a PrinterRegistry filled with receipt printers found by a set of PrinterDiscoverer
 * objects. Discovery runs in two ways: a one-off scan for a single DiscoveryType, or a background
 * job. The background job first scans all selected discoverers in parallel, then keeps the
 * registry current with timed network rescans and Bluetooth and USB event listeners. Real and
 * simulated discovery share the one printerDiscoveryJob, so only one of them runs at a time and
 * either stop call ends both. Bluetooth discoverers are only queried while
 * BluetoothPermissionChecker reports the needed permissions.
 */
package com.shopify.pos.printer.internal

import com.shopify.pos.printer.internal.DiscoveryType.ALL
import com.shopify.pos.printer.internal.DiscoveryType.BLUETOOTH
import com.shopify.pos.printer.internal.DiscoveryType.NETWORK
import com.shopify.pos.printer.internal.DiscoveryType.SIMULATED_BLUETOOTH
import com.shopify.pos.printer.internal.DiscoveryType.SIMULATED_NETWORK
import com.shopify.pos.printer.internal.DiscoveryType.USB
import com.shopify.pos.printer.internal.bluetooth.BluetoothEvent
import com.shopify.pos.printer.internal.bluetooth.BluetoothPermissionChecker
import com.shopify.pos.printer.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.printer.internal.epsonrt.EpsonRTDiscoverer
import com.shopify.pos.printer.internal.usb.UsbEvent
import com.shopify.pos.printer.internal.usb.UsbReceiver
import com.shopify.pos.printer.model.DiscoveryMode
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class PrinterDiscoveryManagerImpl(
    private val backgroundScope: CoroutineScope,
    private val discoverers: List<PrinterDiscoverer>,
    private val printerRegistry: PrinterRegistry,
    private val bluetoothReceiver: BluetoothReceiver,
    private val simulatedBluetoothReceiver: BluetoothReceiver,
    private val bluetoothPermissionChecker: BluetoothPermissionChecker,
    private val usbReceiver: UsbReceiver
) : PrinterDiscoveryManager {

    /**
     * The single background discovery job. When it is null or no longer active, the next start
     * call may launch a new job.
     */
    private var printerDiscoveryJob: Job? = null

    /**
     * Uses an exact type match, so a discoverer typed ALL is used only when type is ALL. It runs
     * in the caller's coroutine, separate from printerDiscoveryJob, and saves the results before
     * returning them.
     */
    override suspend fun discoverPrinters(type: DiscoveryType): List<ReceiptPrinter> {
        Logger.debug("PrinterDiscoveryManager", "Performing printer discovery for type $type")
        val filteredDiscoveries = discoverers.filter { discoverer ->
            discoverer.discoveryType == type
        }
        val printers = discoverAll(filteredDiscoveries)
        printerRegistry.savePrinters(printers)
        return printers
    }

    override fun startDiscovery(discoveryMode: DiscoveryMode) {
        // A second call while a job is active does nothing, even with a different DiscoveryMode; call
        // stopDiscovery first to switch modes.
        if (printerDiscoveryJob?.isActive != true) {
            Logger.info(
                "PrinterDiscoveryManager",
                "Starting printer discovery with DiscoveryMode: $discoveryMode"
            )
            // Default mode drops EpsonRTDiscoverer instances, and getActive then drops the
            // simulated types. For example, in Default mode an EpsonRTDiscoverer typed NETWORK is
            // never scanned.
            val filteredDiscoverers = getDiscoverers(discoveryMode)
            val supportedDiscoverers = getActive(filteredDiscoverers)
            // The discovery job gets a SupervisorJob as its parent, and that SupervisorJob is a
            // child of backgroundScope's Job when one exists. A failure in discovery then does not
            // fail that parent Job, while cancelling backgroundScope still cancels discovery.
            val discoveryParent = SupervisorJob(backgroundScope.coroutineContext[Job])
            printerDiscoveryJob = backgroundScope.launch(discoveryParent) {
                // The listeners below are only set up after this first scan has returned and been
                // saved.
                val initialResult: List<ReceiptPrinter> = discoverAll(supportedDiscoverers)
                printerRegistry.savePrinters(initialResult)

                // Here `this` is the launched job's scope, so the loop and the collectors are its
                // children and stop when it is cancelled. A discoverer typed ALL appears in the
                // network, Bluetooth and USB lists alike.
                getNetwork(supportedDiscoverers).ifNotEmpty {
                    startNetworkPrinterDiscovery(this, it, printerRegistry)
                }

                getBluetooth(supportedDiscoverers).ifNotEmpty {
                    startBluetoothPrinterDiscovery(
                        scope = this,
                        bluetoothDiscoverers = it,
                        receiver = bluetoothReceiver,
                        registry = printerRegistry
                    )
                }

                getUsb(supportedDiscoverers).ifNotEmpty {
                    startUsbPrinterDiscovery(
                        scope = this,
                        usbDiscoverers = it,
                        receiver = usbReceiver,
                        registry = printerRegistry
                    )
                }
            }
            // Completes the extra SupervisorJob once the discovery job ends, whether it finished,
            // failed or was cancelled. Without this it would stay an active child of
            // backgroundScope's Job.
            printerDiscoveryJob?.invokeOnCompletion { discoveryParent.complete() }
        }
    }

    /**
     * Launched straight in backgroundScope with no SupervisorJob in between, and limited to the
     * SIMULATED_NETWORK and SIMULATED_BLUETOOTH discoverers.
     */
    override fun startSimulatedDiscovery() {
        Logger.debug("PrinterDiscoveryManager", "Starting simulated printer discovery")
        val supportedDiscoverers = getSimulatedNetwork(discoverers) + getSimulatedBluetooth(discoverers)
        if (printerDiscoveryJob?.isActive != true) {
            printerDiscoveryJob = backgroundScope.launch {
                val initialResult = discoverAll(supportedDiscoverers)
                printerRegistry.savePrinters(initialResult)

                getSimulatedNetwork(supportedDiscoverers).ifNotEmpty {
                    // Rescans every 5000 ms instead of the default 60000 ms.
                    startNetworkPrinterDiscovery(this, it, printerRegistry, 5000)
                }

                getSimulatedBluetooth(supportedDiscoverers).ifNotEmpty {
                    startBluetoothPrinterDiscovery(
                        scope = this,
                        bluetoothDiscoverers = it,
                        receiver = simulatedBluetoothReceiver,
                        registry = printerRegistry
                    )
                }
            }
        }
    }

    /**
     * Cancelling also cancels the child loop and flow collectors. Setting the field to null lets
     * the next start call launch again.
     */
    override fun stopDiscovery() {
        Logger.debug("PrinterDiscoveryManager", "Stopping printer discovery")
        printerDiscoveryJob?.cancel()
        printerDiscoveryJob = null
    }

    /**
     * Shares printerDiscoveryJob, so this also stops real discovery if that is what is running.
     */
    override fun stopSimulatedDiscovery() {
        stopDiscovery()
    }

    /**
     * supervisorScope stops one failing async from cancelling its siblings directly. Even so,
     * awaitAll rethrows the first failure, so this throws instead of returning partial results. An
     * empty list gives an empty result. Only discoverers typed BLUETOOTH are gated on permission;
     * those typed ALL are not.
     */
    private suspend fun discoverAll(discoverers: List<PrinterDiscoverer>): List<ReceiptPrinter> {
        return supervisorScope {
            discoverers.map {
                async {
                    if (it.discoveryType == BLUETOOTH) {
                        if (bluetoothPermissionChecker.hasRequiredPermissions()) {
                            it.discoverPrinters()
                        } else {
                            Logger.debug(
                                "PrinterDiscoveryManager",
                                "[PrinterDiscoveryManager] Bluetooth Permissions are not granted and hence returning an empty list of printers"
                            )
                            emptyList()
                        }
                    } else {
                        it.discoverPrinters()
                    }
                }
            }.awaitAll().flatten()
        }
    }

    /**
     * PrinterPaired and BluetoothOn each cause a full rescan, with the discoverers queried one
     * after another. PrinterUnPaired removes the printer whose identifier is its btAddress. Any
     * other event is ignored.
     */
    private fun startBluetoothPrinterDiscovery(
        scope: CoroutineScope,
        bluetoothDiscoverers: List<PrinterDiscoverer>,
        receiver: BluetoothReceiver,
        registry: PrinterRegistry
    ): Job {
        return receiver
            .createBluetoothEventFlow(scope)
            .onEach {
                if (it is BluetoothEvent.PrinterPaired ||
                    it is BluetoothEvent.BluetoothOn) {
                    // Permission is checked again on every event, because it can change after
                    // discovery has started.
                    if (bluetoothPermissionChecker.hasRequiredPermissions()) {
                        bluetoothDiscoverers.forEach { discoverer ->
                            registry.savePrinters(discoverer.discoverPrinters())
                        }
                    }
                } else if (it is BluetoothEvent.PrinterUnPaired) {
                    registry.removePrinter(ReceiptPrinterIdentifier(it.btAddress))
                }
            }
            .launchIn(scope)
    }

    private fun startNetworkPrinterDiscovery(
        scope: CoroutineScope,
        networkDiscoverers: List<PrinterDiscoverer>,
        registry: PrinterRegistry,
        discoveryDelay: Long = 60000
    ) = scope
        .launch {
            // The delay comes before each scan, so the first rescan happens discoveryDelay after
            // the initial scan. With 60000 ms, rescans run once a minute. An exception from
            // discoverPrinters ends the loop and fails the enclosing job.
            while (this.isActive) {
                delay(discoveryDelay)
                networkDiscoverers.forEach {
                    registry.savePrinters(it.discoverPrinters())
                }
            }
        }

    private fun startUsbPrinterDiscovery(
        scope: CoroutineScope,
        usbDiscoverers: List<PrinterDiscoverer>,
        receiver: UsbReceiver,
        registry: PrinterRegistry
    ) : Job {
        return receiver
            .createUsbEventFlow(scope)
            .onEach {
                // An attached device and a granted permission both trigger a rescan of every USB
                // discoverer. The second branch has no `is`, so it matches by equality with that
                // object. Unknown does nothing.
                when(it) {
                    is UsbEvent.UsbDeviceAttached, UsbEvent.UsbDevicePermissionGranted -> {
                        usbDiscoverers.forEach { discover ->
                            registry.savePrinters(discover.discoverPrinters())
                        }
                    }
                    is UsbEvent.Unknown -> {}
                }
            }
            .launchIn(scope)
    }

    /**
     * Returns null for an empty list, so no loop or listener is launched for a kind with no
     * discoverers.
     */
    private fun <T> List<PrinterDiscoverer>.ifNotEmpty(function: (List<PrinterDiscoverer>) -> T): T? {
        return if (isNotEmpty()) function(this) else null
    }

    private fun getBluetooth(discoverers: List<PrinterDiscoverer>) : List<PrinterDiscoverer> {
        return discoverers.filter { it.discoveryType == BLUETOOTH || it.discoveryType == ALL }
    }

    private fun getSimulatedBluetooth(discoverers: List<PrinterDiscoverer>) : List<PrinterDiscoverer> {
        return discoverers.filter { it.discoveryType == SIMULATED_BLUETOOTH }
    }

    private fun getNetwork(discoverers: List<PrinterDiscoverer>) : List<PrinterDiscoverer> {
        return discoverers.filter { it.discoveryType == NETWORK || it.discoveryType == ALL }
    }

    private fun getSimulatedNetwork(discoverers: List<PrinterDiscoverer>) : List<PrinterDiscoverer> {
        return discoverers.filter { it.discoveryType == SIMULATED_NETWORK }
    }

    private fun getUsb(discoverers: List<PrinterDiscoverer>) : List<PrinterDiscoverer> {
        return discoverers.filter { it.discoveryType == USB || it.discoveryType == ALL }
    }

    /**
     * Default excludes every EpsonRTDiscoverer, while RtCompliance keeps the full list.
     */
    private fun getDiscoverers(discoveryMode: DiscoveryMode) = when(discoveryMode) {
        DiscoveryMode.Default -> {
            discoverers.filterNot { discoverer ->
                discoverer is EpsonRTDiscoverer
            }
        }

        DiscoveryMode.RtCompliance -> {
            discoverers
        }
    }

    /**
     * Keeps the NETWORK, BLUETOOTH, USB and ALL types, so simulated discoverers never enter real
     * discovery.
     */
    private fun getActive(discoverers: List<PrinterDiscoverer>) : List<PrinterDiscoverer> {
        return discoverers.filter { it.discoveryType == NETWORK ||
            it.discoveryType == BLUETOOTH ||
            it.discoveryType == USB ||
            it.discoveryType == ALL}
    }
}
