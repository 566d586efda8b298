package com.shopify.pos.printer.internal

import com.shopify.pos.printer.internal.bluetooth.BluetoothPermissionChecker
import com.shopify.pos.printer.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.printer.internal.epson.EpsonClient
import com.shopify.pos.printer.internal.epson.EpsonPrinterConnectionPoolImpl
import com.shopify.pos.printer.internal.epson.EpsonPrinterFactory
import com.shopify.pos.printer.internal.epson.EpsonSimulatedBluetoothDiscoverer
import com.shopify.pos.printer.internal.epson.EpsonUniversalDiscoverer
import com.shopify.pos.printer.internal.epsonrt.EpsonRTConnectionPoolImpl
import com.shopify.pos.printer.internal.epsonrt.EpsonRTDiscoverer
import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinterFactory
import com.shopify.pos.printer.internal.epsonrt.EpsonRTSdk
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.internal.star.StarBluetoothDiscoverer
import com.shopify.pos.printer.internal.star.StarClientImpl
import com.shopify.pos.printer.internal.star.StarIoExtManagerFactory
import com.shopify.pos.printer.internal.star.StarNetworkDiscoverer
import com.shopify.pos.printer.internal.star.StarPrinterConnectionPoolImpl
import com.shopify.pos.printer.internal.star.StarPrinterFactory
import com.shopify.pos.printer.internal.star.StarSdk
import com.shopify.pos.printer.internal.star.StarSimulatedBluetoothDiscoverer
import com.shopify.pos.printer.internal.star.StarSimulatedNetworkDiscoverer
import com.shopify.pos.printer.internal.star.StarUsbDiscoverer
import kotlinx.coroutines.CoroutineScope

/**
 * Discoverers are returned in insertion order: Star network, Bluetooth and USB, then Epson RT and
 * Epson universal, and the simulated ones last only when simulation is enabled.
 */
internal fun getDefaultDiscoverers(
    isSimulationEnabled: Boolean,
    simulationEngine: SimulationEngine,
    backgroundScope: CoroutineScope,
    mainScope: CoroutineScope,
    starIoExtManagerFactory: StarIoExtManagerFactory,
    starSdk: StarSdk,
    epsonClient: EpsonClient,
    epsonRTSdk: EpsonRTSdk,
    printerPreferences: PrinterPreferences,
    bluetoothReceiver: BluetoothReceiver,
    bluetoothPermissionChecker: BluetoothPermissionChecker
): List<PrinterDiscoverer> {
    // One Star client is shared by the connection pool and all three Star discoverers, so every
    // Star call goes through the same instance.
    val starClient = StarClientImpl(starSdk)
    val starConnectionPool = StarPrinterConnectionPoolImpl(
        simulationEngine,
        bluetoothReceiver,
        backgroundScope,
        mainScope,
        starClient,
        starIoExtManagerFactory
    )
    // The Star factory is shared by the real and simulated Star discoverers, so both hand out
    // printers backed by the same connection pool.
    val starPrinterFactory = StarPrinterFactory(starConnectionPool, printerPreferences)

    // Epson RT has no simulated discoverer here, so its pool gets the SDK and background scope but
    // no simulation engine.
    val epsonRTConnectionPool = EpsonRTConnectionPoolImpl(epsonRTSdk, backgroundScope)
    val epsonRTPrinterFactory = EpsonRTPrinterFactory(epsonRTConnectionPool, printerPreferences, epsonRTSdk)

    val epsonConnectionPool = EpsonPrinterConnectionPoolImpl(backgroundScope, epsonClient, simulationEngine)
    // The Epson factory is likewise shared by the universal and simulated Bluetooth Epson
    // discoverers.
    val epsonPrinterFactory = EpsonPrinterFactory(epsonConnectionPool, printerPreferences)

    val discoverers = mutableListOf<PrinterDiscoverer>()

    discoverers.add(StarNetworkDiscoverer(starClient, starPrinterFactory))
    discoverers.add(StarBluetoothDiscoverer(starClient, starPrinterFactory))
    discoverers.add(StarUsbDiscoverer(starClient, starPrinterFactory))

    discoverers.add(EpsonRTDiscoverer(epsonRTSdk, epsonRTPrinterFactory))
    discoverers.add(EpsonUniversalDiscoverer(epsonClient, epsonPrinterFactory, bluetoothPermissionChecker))

    // With simulation disabled, the simulated discoverers are never built, though the simulation
    // engine is still passed to the Star and Epson pools.
    if (isSimulationEnabled) {
        discoverers.add(StarSimulatedNetworkDiscoverer(simulationEngine, starPrinterFactory))
        discoverers.add(StarSimulatedBluetoothDiscoverer(simulationEngine, starPrinterFactory))
        discoverers.add(EpsonSimulatedBluetoothDiscoverer(simulationEngine, epsonPrinterFactory))
    }
    return discoverers
}
