/*
 * Runs PrinterSDKModule through a ReactHost that reads a text script: each line is either a module
 * call with literal arguments or "wait X", which holds the script until output containing X
 * appears. run returns the output lines, where each settled promise is shown as a call name with
 * its resolve value, and each emitted event is shown by its name. The tests use the preview
 * printer, a local Epson RT device on a TCP port, and a simulator client reached through the
 * device's Wi-Fi address. A last test renders an exchange receipt directly.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableExchangeReceipt
import com.shopify.pos.receipt.internal.model.Printable
import com.shopify.pos.receipt.internal.render.render
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.platform.Resources
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import com.shopify.pos.MainApplication
import com.shopify.standin.epsonrt.EpsonRtPrinterDevice
import com.shopify.standin.simulator.PrinterSimulatorClient
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The printer module as PosNextReactPackage builds it: print and cash-drawer jobs on the preview printer, which needs no device; an unknown printer id resolves false. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidPrinterModuleTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own host; the output stream
     * flushes on each line.
     */
    private val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))

    @Test
    fun thePreviewPrinterPrintsTheTestReceiptAsAPngAndTakesTheDrawerCommand() {
        // Waiting for PRINT_RESULT_EVENT keeps the unknown-printer call from running until the
        // preview job has finished.
        val out = host.run(StringReader("""
            PrinterSDKModule.enablePreviewPrinter
            PrinterSDKModule.printTestReceipt "CAD", "shop.example", 1, "Example Shop", "preview"
            wait PRINT_RESULT_EVENT
            PrinterSDKModule.printTestReceipt "CAD", "shop.example", 1, "Example Shop", "no-such-printer"
            PrinterSDKModule.openCashDrawer "preview"
            wait CASH_DRAWER_OPEN_EVENT
        """.trimIndent()))
        // The "$out" message prints every output line if the assertion fails.
        assertTrue("$out", out.any { it.contains(""""call":"PrinterSDKModule.printTestReceipt","resolve":true""") })
        // A PNG's base64 starts with iVBORw0KGgo.
        assertTrue("$out", out.any { it.contains("PRINT_RESULT_EVENT") && it.contains(""""encodedImage":"iVBORw0KGgo""") })
        // An id that matches no known printer settles the promise with false.
        assertTrue("$out", out.any { it.contains(""""call":"PrinterSDKModule.printTestReceipt","resolve":false""") })
        assertTrue("$out", out.any { it.contains("CASH_DRAWER_OPEN_EVENT") })
    }

    @Test
    fun htmlAndSalesReceiptsWithNoPrinterSettleTheirPromiseWithFalse() {
        val out = host.run(StringReader("""
            PrinterSDKModule.printHtmlReceipt ["<p>Receipt</p>"], 1
            PrinterSDKModule.printSalesReceipt {}, {}, "checkout", "pos", "sale", null, false, null
        """.trimIndent()))
        for (job in listOf("printHtmlReceipt", "printSalesReceipt")) {
            assertTrue("$out", out.any { it.contains(""""call":"PrinterSDKModule.$job","resolve":false""") })
        }
    }

    @Test
    fun anRtPrinterSavedByItsAddressAnswersItsJobsAndPrintsAFiscalReceipt() {
        // The device listens on port 18484, and the script below saves this address.
        EpsonRtPrinterDevice.start(18484)
        val serial = EpsonRtPrinterDevice.SERIAL
        // The saved address's RT discovery stops here (the ePOS2 discoverer beside it throws), so a
        // network discovery lists the printer; then the save's promise settles with its info.
        val out = host.run(StringReader("""
            PrinterSDKModule.saveRtPrinterIpAddress "127.0.0.1:18484"
            PrinterSDKModule.discoverPrinters "NETWORK"
            wait "id":"$serial"
            PrinterSDKModule.retrieveRtPrinterStatus
            PrinterSDKModule.setRtAutomaticZReport true, "0715"
            PrinterSDKModule.readRtAutomaticZReport
            PrinterSDKModule.printTestReceipt "EUR", "shop.example", 1, "Example Shop", "$serial"
        """.trimIndent()))
        // The status call reports that the RT function is active.
        assertTrue("$out", out.any { it.contains(""""isRtActive":true""") })
        // This is the value that the read resolves with after the automatic Z report was set to
        // true at "0715".
        assertTrue("$out", out.any { it.contains(""""call":"PrinterSDKModule.readRtAutomaticZReport","resolve":"110715"""") })
        // It resolves once the printer has printed it (true: a success)
        assertTrue("$out", out.any { it.contains(""""call":"PrinterSDKModule.printTestReceipt","resolve":true""") })
    }

    @Test
    fun aSimulationStartedWithASimulatorIdPrintsOnTheSimulatorsPrinter() {
        // The device's Wi-Fi address, which the simulation advertises (Robolectric's WifiManager has none)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007F })
        // The simulator client listens on port 1337, and the next lines wait up to 10 seconds for
        // the app's simulation to connect to it.
        val client = PrinterSimulatorClient.start(1337)
        (RuntimeEnvironment.getApplication() as MainApplication).startSimulation("sim-1")
        client.awaitConnected(10_000)
        // The script waits for the simulator's MAC address to be listed before it prints on that
        // address, then waits for the result before it stops the session.
        val out = host.run(StringReader("""
            PrinterSDKModule.onSessionStarted {"discoveryMode":"DEFAULT"}
            wait ${PrinterSimulatorClient.MAC}
            PrinterSDKModule.printTestReceipt "CAD", "shop.example", 1, "Example Shop", "${PrinterSimulatorClient.MAC}"
            wait PRINT_RESULT_EVENT
            PrinterSDKModule.onSessionStopped
        """.trimIndent()))
        (host.modules["PrinterSDKModule"] as AndroidPrinterModule).stopSimulation()
        // A print that succeeds on the simulator's printer reports the STAR_MICRONICS type.
        assertTrue("$out", out.any { it.contains("PRINT_RESULT_EVENT") && it.contains(""""success":true,"type":"STAR_MICRONICS"""") })
    }

    @Test
    fun anExchangeReceiptRendersThroughTheExchangeRenderer() {
        val charge = PrintableBaseReceipt.Charge("Total", "$5.00")
        val items = listOf(PrintableBaseReceipt.LineItem(productName = "Mug", productPrice = "$5.00", totalPrice = "$5.00"))
        val order = PrintableExchangeReceipt.ExchangeOrder(
            PrintableExchangeReceipt.ExchangeOrder.RefundsSection(items, charge, total = charge),
            PrintableExchangeReceipt.ExchangeOrder.AdditionsSection(items, charge, total = charge), charge)
        // The receipt is typed as Printable, so the generic Printable.render extension does the
        // dispatch to the exchange renderer. The Resources passed to render answers each string id
        // with the id's name.
        val receipt: Printable = PrintableExchangeReceipt(
            totalLabel = "Exchange", total = charge, exchangeOrder = order, exchangeType = null, transactions = emptyList(),
            addedTransactions = emptyList(), date = "2026-12-14", number = "#1001", orderInfo = PrintableBaseReceipt.OrderInfo(createdAt = "2026-12-14"),
            receiptPrintingConfig = ReceiptPrintingConfig(), previouslyPaidBalance = null)
        // Printable.render once handed exchange receipts back to itself until the stack overflowed.
        assertTrue(receipt.render(Resources { id, _ -> id.name }).isNotEmpty())
    }
}
