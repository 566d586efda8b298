/*
 * Builds a PrinterManager the way initForAndroid does for the app, with a Bluetooth forget
 * callback that does nothing and an empty analytics reporter. A single test then walks through the
 * preview printer's life cycle. The steps depend on their order: enabling the preview printer adds
 * it to the list, saving it makes it the default, forgetting it clears that default, and disabling
 * it empties the list again.
 */
package com.shopify.pos.printer

import org.robolectric.RuntimeEnvironment
import com.shopify.pos.printer.analytics.EmptyAnalyticsReporter
import com.shopify.pos.printer.internal.preview.PreviewPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The manager as initForAndroid builds it: the preview printer comes and goes with its setting,
 * and forgetting the default printer clears the default.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterManagerTest {
    private val manager = PrinterManager.initForAndroid(
        forgetBluetoothPrinterDelegate = {},
        context = RuntimeEnvironment.getApplication(),
        analyticsReporter = EmptyAnalyticsReporter,
    )

    @Test
    fun previewPrinterFollowsItsSettingAndForgettingTheDefaultClearsIt() {
        // A new manager starts with no printers at all.
        assertTrue(manager.printerListSnapshot.isEmpty())

        manager.enablePreviewPrinter()
        val preview = manager.printerListSnapshot.single()
        assertEquals(PreviewPrinter.identifier, preview.identifier)

        manager.saveDefaultPrinter(preview.identifier)
        assertEquals(preview, manager.defaultPrinter)

        // forgetPrinter takes a ReceiptPrinterIdentifier rebuilt from the preview identifier's
        // value, and forgetting the default printer must also clear the default.
        manager.forgetPrinter(ReceiptPrinterIdentifier(preview.identifier.value))
        assertNull(manager.defaultPrinter)

        manager.disablePreviewPrinter()
        assertTrue(manager.printerListSnapshot.isEmpty())
    }
}
