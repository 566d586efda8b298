/*
 * Checks small rules that print jobs depend on, with a local SimulationEngine that records each
 * event and answers every request with the same fixed reply. statusFrom runs a connection
 * delegate's status polling against a given reply and returns the status it settles on. The print
 * tests call process directly to see what is written to the simulator and which PrintResult comes
 * back. The last tests cover the fiscal printer's cash payment mapping, and the labels that the
 * tax composer builds from a Resources stub that echoes its inputs.
 */
package com.shopify.pos.printer

import android.graphics.Bitmap
import com.shopify.pos.printer.internal.simulator.SimulatedPrinterConnectionDelegate
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.internal.simulator.model.SimulationPort
import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent
import com.shopify.pos.printer.internal.simulator.network.EventResponseType
import com.shopify.pos.printer.internal.simulator.network.Message
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.Image
import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.receipt.internal.composers.CurrencyFormatter
import com.shopify.pos.receipt.internal.composers.DecimalFormatter
import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableBaseReceiptTaxesComposer
import com.shopify.pos.receipt.internal.composers.xml.PrintRecTotal
import com.shopify.pos.receipt.internal.serializer.rtPaymentType
import com.shopify.pos.receipt.model.TaxLine
import com.shopify.pos.receipt.platform.Resources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules the print jobs rest on: the simulated printer's status and print outcome, and how tax lines
 * are labelled on a receipt.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterRulesTest {
    /**
     * Every write the delegate sends carries this port, and the tests compare the sent events
     * against it.
     */
    private val port = SimulationPort(mac = "00:11:62:00:00:01", model = "TSP143IIIBI", port = "BT:TSP100")

    /** The simulator's side of the conversation: every request gets the same reply. */
    private class Simulator(private val reply: Message.SimulatorEventResponse?) : SimulationEngine {
        // This records the events in the order they were sent, so a test can read back the single
        // write.
        val sent = mutableListOf<SimulatorEvent>()
        override fun start(serverUrl: String, sessionId: String, clientName: String) {}
        override fun stop() {}

        // Generic types are erased, so the cast never fails here; a reply of the wrong type would
        // fail only where the caller uses it. A null reply stands for a simulator that does not
        // answer.
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : Message.SimulatorEventResponse> send(simulatorEvent: SimulatorEvent): T? {
            sent += simulatorEvent
            return reply as T?
        }
    }

    /**
     * The status is polled every 1 ms and sampled until it differs from the starting status, or
     * for up to 5 seconds. If the reply maps to the starting status, the call returns that status
     * after the full wait.
     */
    private fun statusFrom(reply: Message.SimulatorEventResponse?): ConnectionStatus {
        val scope = CoroutineScope(Dispatchers.Default)
        val delegate = SimulatedPrinterConnectionDelegate(port, scope, Simulator(reply), statusPollingIntervalMillis = 1)
        val initial = delegate.connectionStatus.value
        delegate.resume()
        val deadline = System.currentTimeMillis() + 5_000
        while (delegate.connectionStatus.value == initial && System.currentTimeMillis() < deadline) Thread.sleep(5)
        // This gives a few more 1 ms polls time to run before polling is paused, so the status
        // read below comes after more than the first change.
        Thread.sleep(20)
        delegate.pause()
        // The scope is cancelled so that no polling coroutine outlives the call and keeps running
        // into the next case.
        scope.cancel()
        return delegate.connectionStatus.value
    }

    /**
     * This builds a status reply with the response id "1"; paper is the paper-state text that the
     * delegate reads.
     */
    private fun status(coverOpen: Boolean, paper: String, connected: Boolean = true) =
        Message.SimulatorEventResponse.GetPrinterStatusResponse("1", EventResponseType.GET_PRINTER_STATUS_RESPONSE, coverOpen, paper, connected)

    @Test
    fun simulatedStatusPutsAnOpenCoverBeforePaperAndTreatsNoReplyAsOffline() {
        // An open cover is reported even when the paper is also low, so the cover check comes
        // before the paper check.
        assertEquals(ConnectionStatus.Connected(ConnectionStatus.Status.CoverOpen), statusFrom(status(true, "low")))
        assertEquals(ConnectionStatus.Connected(ConnectionStatus.Status.PaperEmpty), statusFrom(status(false, "empty")))
        // connected = false gives Offline even when the paper is "ok", and no reply at all is
        // treated the same way.
        assertEquals(ConnectionStatus.Disconnected(ConnectionStatus.Reason.Offline), statusFrom(status(false, "ok", connected = false)))
        assertEquals(ConnectionStatus.Disconnected(ConnectionStatus.Reason.Offline), statusFrom(null))
    }

    @Test
    fun simulatedPrintSendsTheRenderedReceiptAndFailsWithoutAReply() = runBlocking {
        // The image rasterises to a bitmap 40 pixels high and exactly as wide as the paper width
        // it is asked for.
        val receipt = PrintRequest(listOf(PrintRequest.Command.PrintImage(object : Image {
            override fun raster(paperWidth: Int, printDensity: Int): Bitmap =
                Bitmap.createBitmap(paperWidth, 40, Bitmap.Config.ARGB_8888)
        })))
        val model = PrinterModel.StarMicronics.Tsp100
        val written = Simulator(Message.SimulatorEventResponse.WritePortResponse("1", EventResponseType.WRITE_PORT_RESPONSE))
        val printed = SimulatedPrinterConnectionDelegate(port, CoroutineScope(Dispatchers.Default), written).process(receipt, model)
        assertTrue(printed is PrintResult.Success.Star)
        val write = written.sent.single() as SimulatorEvent.WritePort
        assertEquals(port, write.portInfo)
        // The written image is as wide as the model's receipt paper width, so the delegate
        // rasterises at that width.
        assertEquals(model.paperWidth.receiptPaperWidth, write.imageData.width)

        // When the write gets no reply, the job fails with the printer model it was sent for.
        val lost = SimulatedPrinterConnectionDelegate(port, CoroutineScope(Dispatchers.Default), Simulator(null)).process(receipt, model)
        assertEquals(PrintResult.Failure(model), lost)
    }

    @Test
    fun aSimulatedPrinterOpensItsCashDrawerOnItsOwnPort() = runBlocking {
        val drawer = PrintRequest(listOf(PrintRequest.Command.OpenCashDrawer))
        val written = Simulator(Message.SimulatorEventResponse.WritePortResponse("1", EventResponseType.WRITE_PORT_RESPONSE))
        val opened = SimulatedPrinterConnectionDelegate(port, CoroutineScope(Dispatchers.Default), written).process(drawer, PrinterModel.StarMicronics.Tsp100)
        assertTrue(opened is PrintResult.Success.Star)
        // The cash-drawer write goes to the port name of the simulation port itself.
        assertEquals(port.port, (written.sent.single() as SimulatorEvent.WritePort).portName)
    }

    @Test
    fun aCashPaymentGoesToTheFiscalPrinterAsCash() {
        // A cash transaction maps to the pair (CASH, 0).
        assertEquals(PrintRecTotal.PaymentType.CASH to 0, rtPaymentType(PrintableBaseReceipt.Transaction.Type.CASH))
    }

    @Test
    fun taxLinesShowTheirRateAsAPercentageOnlyWhenTheyHaveOne() {
        // This Resources returns the string id followed by its arguments, so a label shows which
        // string was used and with what values.
        val resources = object : Resources {
            override fun getString(stringResourceId: com.shopify.pos.receipt.platform.StringResourceId, vararg objArr: Any?) =
                "$stringResourceId${objArr.toList()}"
        }
        val composer = PrintableBaseReceiptTaxesComposer(
            resources, CurrencyFormatter { "$$it" }, DecimalFormatter { it.toString() },
        )
        val charges = composer.compose(
            listOf(TaxLine("GST", 0.075, "1.50".toBigDecimal()), TaxLine("Eco fee", null, "0.25".toBigDecimal())),
            showTaxIncluded = false,
        )
        // The rate 0.075 reaches the label's arguments as the percentage 7.5.
        assertEquals("TAX_LINE_LABEL[GST, 7.5]", charges[0].label)
        assertEquals("$1.50", charges[0].payable)
        // A tax line with a null rate keeps its bare name as the label and gets no description.
        assertEquals("Eco fee", charges[1].label)
        assertEquals(null, charges[1].description)
    }
}
