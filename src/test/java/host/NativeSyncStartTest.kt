package host

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.joran.JoranConfigurator
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.slf4j.LoggerFactory

/** AndroidNativeSyncModule as PosNextReactPackage builds it, syncing from the stand-in backend as the host example starts it. */
@RunWith(RobolectricTestRunner::class)
class NativeSyncStartTest {
    private fun started(vararg calls: String): String {
        HostExample.backend()
        // The file log's backend is configured once a process; the log upload zips this test's logs folder.
        (LoggerFactory.getILoggerFactory() as LoggerContext).let {
            it.reset()
            it.putProperty("DATA_DIR", RuntimeEnvironment.getApplication().filesDir.absolutePath)
            JoranConfigurator().apply { context = it }.doConfigure(javaClass.classLoader.getResource("assets/logback.xml"))
        }
        val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
        val start = """NativeSyncSDKModule.start {"shopDomain":"localhost:18483","adminToken":"shpat_stand_in","tokenType":"XAUTH","locationId":"1",""" +
            """"deviceId":"7","startupState":"LOGIN","userId":"1","buildNumber":"1","userAgent":"POS stand-in","locale":"en","complianceDomain":"localhost:18483"}"""
        val lines = listOf("NativeSyncSDKModule.initializeDatabase", start, "wait InitialSyncComplete") + calls + "NativeSyncSDKModule.teardown"
        return host.run(StringReader(lines.joinToString("\n"))).joinToString("\n")
    }

    @Test
    fun startSyncsTheShopIntoTheDatabaseAndTeardownStops() {
        val printed = started("DatabaseSDKModule.getStaffMembers 0, 50, []")

        assertTrue(printed, printed.contains(""""event":"NativeSyncSDKModule.InitialSyncComplete""""))
        assertTrue(printed, printed.contains("""{"call":"DatabaseSDKModule.getStaffMembers","resolve":"[{\"id\":21,""") && printed.contains("Ada Owner"))
        assertTrue(printed, printed.contains("""{"call":"NativeSyncSDKModule.teardown","resolve":null}"""))
    }

    @Test
    fun reportedIssuesUploadTheZippedLogs() {
        val printed = started("NativeSyncSDKModule.reportApplicationIssuesWithLog \"screen froze\"", "wait LogUploaded")
        assertTrue(printed, printed.contains("""{"event":"NativeSyncSDKModule.LogUploaded","data":null}"""))
    }
}
