/*
 * Exercises PrinterModuleCommon directly, on a manager built by initForAndroid. Events go into a
 * list through a lambda emitter, and promises are JDK proxies that record what settles them. The
 * printing delegate is a proxy that throws on any call, so none of these paths may reach it.
 * Because events and rejections can come from other threads, the tests poll or block with
 * deadlines. The simulator test reads its NSD advertisement back from Robolectric's NsdManager
 * shadow.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.shopify.pos.printer.PrinterManager
import com.shopify.pos.printer.analytics.EmptyAnalyticsReporter
import com.shopify.pos.printer.initForAndroid
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The module's shared implementation on the manager that initForAndroid builds (AndroidPrinterModule,
 * which wraps it, waits for the receipt side): session and preview printer, the simulator's
 * advertisement, and printing on an unknown printer.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterModuleCommonTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The emitter adds to this list while the test thread polls it, so the list must be safe to
     * read during concurrent writes.
     */
    private val events = CopyOnWriteArrayList<Pair<String, Any?>>()
    /**
     * initForAndroid gets a no-op Bluetooth forget callback and an empty analytics reporter; every
     * emitted event is stored as its name and data.
     */
    private val module = PrinterModuleCommon(
        PrinterManager.initForAndroid(forgetBluetoothPrinterDelegate = {}, context = app, analyticsReporter = EmptyAnalyticsReporter),
        eventEmitterProvider = { RCTDeviceEventEmitter { name, data -> events += name to data } },
        printingDelegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrintingDelegate::class.java)) { _, m, _ ->
            error("nothing prints here: ${m.name}")
        } as PrintingDelegate,
    )

    @Test
    fun aStartedSessionListsThePreviewPrinterAndAnUnknownPrinterDoesNotPrint() {
        module.enablePreviewPrinter()
        module.onSessionStarted(JavaOnlyMap.of("discoveryMode", "DEFAULT"))
        // The printer list arrives as an event, so the loop polls every 50 ms for up to 10 seconds
        // until a list containing PREVIEW appears.
        val deadline = System.currentTimeMillis() + 10_000
        while (events.none { it.first == "PRINTER_LIST_RESULTS" && "$it".contains("PREVIEW") } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue("$events", events.any { it.first == "PRINTER_LIST_RESULTS" && "$it".contains("PREVIEW") })
        module.onSessionStopped()

        // The starting value "nothing" tells "never resolved" apart from resolve(null).
        var resolved: Any? = "nothing"
        // Only resolve is recorded, as its first argument. Promise methods return nothing, so the
        // handler returns null for every call.
        val promise = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, m, args ->
            if (m.name == "resolve") resolved = args?.get(0); null
        } as Promise
        module.printTestReceipt("CAD", "shop.example", 1, "Shop", "no-such-printer", promise)
        // This check runs with no wait, so the unknown printer's false must already be resolved
        // when printTestReceipt returns.
        assertEquals(false, resolved)
    }

    @Test
    fun theAutomaticZReportJobsRejectWhenNoRtPrinterIsKnown() {
        // A rejection may settle on another thread, so poll blocks for up to 10 seconds for each
        // one.
        val settled = LinkedBlockingQueue<String>()
        val promise = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, m, _ ->
            settled += m.name; null
        } as Promise
        module.readRtAutomaticZReport(promise)
        module.setRtAutomaticZReport(true, "0715", promise)
        // With no RT printer known, both the read and the set reject.
        assertEquals("reject", settled.poll(10, TimeUnit.SECONDS))
        assertEquals("reject", settled.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun theSimulatorIsAdvertisedUnderTheDeviceNameOnTheGivenHost() {
        // The arguments are the host, the device name and the simulator id.
        module.startSimulation("10.0.2.15", "Pixel 7", "sim-42")
        // Runs the tasks queued on the main looper, so the NSD registration has taken place before
        // the shadow is read.
        ShadowLooper.idleMainLooper()
        val nsd = shadowOf(app.getSystemService(NsdManager::class.java))
        // The registration listener is looked up by the service name and type that were
        // advertised.
        val advertised = NsdServiceInfo().apply { serviceName = "Pixel 7"; serviceType = "_shopifyposhardwaresimulator._tcp" }
        val info = nsd.getRegisteredServiceInfo(nsd.getRegistrationListener(advertised))!!
        assertEquals("Pixel 7", info.serviceName)
        // NSD attribute values are byte arrays, so each one is turned into a String before it is
        // compared.
        assertEquals("10.0.2.15", String(info.attributes.getValue("host")))
        assertEquals("sim-42", String(info.attributes.getValue("serviceIdentifier")))
        module.stopSimulation()
    }
}
