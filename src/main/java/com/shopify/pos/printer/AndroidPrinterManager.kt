/*
 * Builds a PrinterManager for Android by creating the Android implementation of each printer
 * dependency from one Context. The Epson SDK is wrapped in a single client, and that same client
 * serves both the manager and the Epson Wi-Fi pairing sessions. Preview printing starts disabled,
 * and each call creates a fresh set of components.
 */
package com.shopify.pos.printer

import android.content.Context
import android.net.nsd.NsdManager

import com.shopify.pos.printer.analytics.AnalyticsReporter
import com.shopify.pos.printer.internal.AndroidSystemPrintManager
import com.shopify.pos.printer.internal.bluetooth.AndroidBluetoothPermissionsChecker
import com.shopify.pos.printer.internal.bluetooth.AndroidBluetoothReceiver
import com.shopify.pos.printer.internal.epson.AndroidEpsonSdk
import com.shopify.pos.printer.internal.epson.AndroidEpsonWifiPrinterPairingSession
import com.shopify.pos.printer.internal.epson.EpsonClientImpl
import com.shopify.pos.printer.internal.io.PrefsAccessImpl
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.internal.simulator.network.AndroidSimulationService
import com.shopify.pos.printer.internal.star.AndroidStarIoExtManagerFactory
import com.shopify.pos.printer.internal.star.AndroidStarSdk
import com.shopify.pos.printer.internal.star.AndroidStarWifiPrinterPairingSession
import com.shopify.pos.printer.internal.usb.AndroidUsbReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The forget delegate receives a Bluetooth printer's address. The analytics reporter is passed
 * straight through to the manager.
 */
fun PrinterManager.Companion.initForAndroid(
    forgetBluetoothPrinterDelegate: (address: String) -> Unit,
    context: Context,
    analyticsReporter: AnalyticsReporter
): PrinterManager {
    val epsonSdk = AndroidEpsonSdk(context)
    // This one client is given both to the manager and to the Epson Wi-Fi pairing factory, so both
    // work through the same SDK wrapper.
    val epsonClient = EpsonClientImpl(epsonSdk)
    // The system print manager gets its own scope on Dispatchers.IO, created here, for its
    // background work.
    return PrinterManager(
        previewEnabled = false,
        simulationService = AndroidSimulationService(context.getSystemService(Context.NSD_SERVICE) as NsdManager),
        starSdk = AndroidStarSdk(context),
        epsonClient = epsonClient,
        starIoExtManagerFactory = AndroidStarIoExtManagerFactory(context),
        printerPreferences = PrinterPreferences(PrefsAccessImpl(context)),
        bluetoothReceiver = AndroidBluetoothReceiver(context),
        bluetoothPermissionChecker = AndroidBluetoothPermissionsChecker(context),
        usbReceiver = AndroidUsbReceiver(context),
        forgetBluetoothPrinterDelegate = forgetBluetoothPrinterDelegate,
        starWifiPrinterPairingSessionFactory = AndroidStarWifiPrinterPairingSession.Factory(context),
        epsonWifiPrinterPairingSessionFactory = AndroidEpsonWifiPrinterPairingSession.Factory(context, epsonClient),
        analyticsReporter = analyticsReporter,
        systemPrintManager = AndroidSystemPrintManager(
            context = context,
            backgroundScope = CoroutineScope(context = Dispatchers.IO)
        )
    )
}
