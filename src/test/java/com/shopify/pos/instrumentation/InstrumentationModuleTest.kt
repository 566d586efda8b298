/*
 * Drives the instrumentation bridge module through a ReactHost in Robolectric: each test sends a
 * module call with a JSON argument and checks either the lines the call returns or the text of the
 * file log under the app's files folder. Setup starts a fresh host for every test and then
 * reconfigures logback, so the file log writes into the current test's folder. The tests follow
 * one log from React Native to the native handlers and back. They cover clearing the log files,
 * the footprint handshake, metric decoding, filtering by footprint, minimum level and debug tag,
 * and logs that cannot be decoded.
 */
package com.shopify.pos.instrumentation

import host.ReactHost
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.joran.JoranConfigurator
import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource
import bridge.shopify.pos.instrumentation.LogHandlerKey
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.shopify.pos.instrumentation.logs.ILogHandler
import com.shopify.pos.instrumentation.logs.PlatformLogger
import org.slf4j.LoggerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstrumentationModuleTest {
    private lateinit var host: ReactHost
    /**
     * This is a getter, not a stored value, so each read resolves against the current test's
     * application and files folder.
     */
    private val appLog get() = File(RuntimeEnvironment.getApplication().filesDir, "logs/app.log")

    @Before
    fun startHost() {
        // The host's printed output is thrown away, and tests read only the lines that call
        // returns.
        host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(OutputStream.nullOutputStream()))
        // The file log's backend is configured once a process; each test has its own files folder.
        (LoggerFactory.getILoggerFactory() as LoggerContext).let {
            // Resetting drops the appenders bound to an earlier test's folder before the
            // configuration is read again.
            it.reset()
            // The property is set before doConfigure so that the configuration read on the next
            // line can use it.
            it.putProperty("DATA_DIR", RuntimeEnvironment.getApplication().filesDir.absolutePath)
            JoranConfigurator().apply { context = it }.doConfigure(javaClass.classLoader.getResource("assets/logback.xml"))
        }
    }

    private fun call(line: String) = host.call(line)

    /**
     * Every test that checks filtering calls this first, because the options it sends decide which
     * levels and tags reach which handlers.
     */
    private fun start(options: String) =
        call("InstrumentationModule.exchangeLoggerFootprint " + ReactHost.json(options))

    /**
     * The arguments go into the JSON unescaped, so level, tag and message must not contain quotes
     * or backslashes.
     */
    private fun log(level: String, tag: String, message: String) = call(
        "InstrumentationModule.forwardLog " +
            ReactHost.json("""{"level":"$level","source":"RN","tag":"$tag","message":"$message"}""")
    )

    // Threads of earlier tests in this process (card reader, sync, checkout) may still log: only these tests' logs count.
    private fun forwardedLogs(lines: List<String>) = lines.filter {
        // Only the logs sent by the ping dev action and the decoding-failure anomaly pass this
        // filter, so stray logs from other threads do not change the counts.
        it.contains("InstrumentationModule.logs.log") && (it.contains("from dev action") || it.contains("Unable to deserialize"))
    }

    @Test
    fun forwardLogWritesToTheFileLog() {
        log("INFO", "Cart", "cart opened")
        // A file log line reads source, tag and message joined by " > ".
        assertTrue(appLog.readText().contains("RN > Cart > cart opened"))
    }

    @Test
    fun forwardLogClearEmptiesTheCurrentFileAndDeletesOthers() {
        log("INFO", "Cart", "cart opened")
        // This rotated file sits beside the current log, and the clear must delete it.
        val old = File(appLog.parentFile, "app.1.log").apply { writeText("old") }
        // A clear returns no lines, so it sends no error back.
        assertEquals(listOf<String>(), call("InstrumentationModule.forwardLogClear"))
        assertFalse(appLog.readText().contains("cart opened"))
        assertFalse(old.exists())
    }

    @Test
    fun exchangeLoggerFootprintAnswersWithTheNativeHandlersFootprint() {
        val lines = start("""{"rnHandlersFootprint":127,"minLevel":"DEBUG","debugTag":[]}""")
        // The answer is a started event whose data is the native handlers' footprint, not the 127
        // that React Native sent.
        assertEquals("""{"event":"InstrumentationModule.logs.started","data":126}""", lines.first())
    }

    @Test
    fun forwardMetricDecodesTheMetricAndRejectsAnUnknownName() {
        assertEquals(listOf<String>(), call("InstrumentationModule.forwardMetric " + ReactHost.json("""{"name":"launched","type":"counter","value":1}""")))
        val error = call("InstrumentationModule.forwardMetric " + ReactHost.json("""{"name":"no.such.metric","type":"counter"}"""))
        // A name the metric type does not know fails decoding, and the error comes back as a
        // single line naming SerializationException.
        assertTrue(error.single().contains("SerializationException"))
    }

    @Test
    fun pingSendsOneNativeAndOneKotlinLogAtEachLevel() {
        start("""{"rnHandlersFootprint":127,"minLevel":"DEBUG","debugTag":[]}""")
        // With footprint 127 all four levels reach React Native from both the native and the
        // Kotlin side, so 4 × 2 = 8 forwarded lines.
        assertEquals(8, forwardedLogs(call("InstrumentationModule.ping")).size)
    }

    @Test
    fun onlyLevelsInReactNativesFootprintAreSentBack() {
        // 126: every source, INFO and above; native DEBUG logs stay native.
        start("""{"rnHandlersFootprint":126,"minLevel":"DEBUG","debugTag":[]}""")
        // The event data is JSON nested inside the event's JSON, so its quotes appear escaped; the
        // Kotlin literal matches level\":\" and the text up to the next \" is the level name.
        val levels = forwardedLogs(call("InstrumentationModule.ping")).map { it.substringAfter("level\\\":\\\"").substringBefore("\\\"") }
        // These are the ping's levels without DEBUG, in order, once for each of the two sources: 3
        // × 2 = 6.
        assertEquals(listOf("INFO", "ANOMALY", "ERROR", "INFO", "ANOMALY", "ERROR"), levels)
    }

    @Test
    fun logsBelowTheMinimumLevelReachNoHandler() {
        // With no debugTag given, only ERROR and above should reach the file handler.
        start("""{"rnHandlersFootprint":127,"minLevel":"ERROR"}""")
        log("INFO", "Cart", "below the minimum")
        log("ERROR", "Cart", "at the minimum")
        val text = appLog.readText()
        assertFalse(text.contains("below the minimum"))
        assertTrue(text.contains("at the minimum"))
    }

    @Test
    fun debugLogsReachHandlersOnlyForTheListedTags() {
        val tags = mutableListOf<String>()
        // The handler is registered before start, so the options sent by start also apply to it;
        // it records every tag it receives.
        PlatformLogger.registerHandler(object : ILogHandler {
            override var name = LogHandlerKey.CONSOLE
            override var footprint = 127
            override fun handleLog(level: BridgeLogLevel, source: BridgeLogSource, tag: String, message: String, detail: Any?, metadata: HashMap<String, String>?, options: LogHandlerOptions?, extra: Any?) {
                tags += tag
            }
            override fun clear() {}
        })
        start("""{"rnHandlersFootprint":127,"minLevel":"DEBUG","debugTag":["Cart"]}""")
        // This drops anything the handler received while the session started, so only the two logs
        // below are counted.
        tags.clear()
        log("DEBUG", "Cart", "listed")
        log("DEBUG", "Checkout", "not listed")
        // Tags from other threads are filtered out, and only the DEBUG log whose tag is in
        // debugTag should remain.
        assertEquals(listOf("Cart"), tags.filter { it == "Cart" || it == "Checkout" })
    }

    @Test
    fun aLogThatCannotBeDecodedIsReportedAsAnAnomaly() {
        start("""{"rnHandlersFootprint":127,"minLevel":"DEBUG","debugTag":[]}""")
        // "LOUD" is not a level, so the log fails to decode, and the failure comes back as a
        // forwarded anomaly.
        val lines = forwardedLogs(log("LOUD", "Cart", "not a level"))
        assertTrue(lines.single().contains("Unable to deserialize event from bridge"))
        // The same failure is written to the file log at WARN under the KMM source and the
        // Instrumentation tag.
        assertTrue(appLog.readText().contains("WARN  KMM > Instrumentation > Unable to deserialize"))
    }
}
