package host

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** AndroidNativeSyncModule as PosNextReactPackage builds it, syncing from the stand-in backend as the host example starts it. */
@RunWith(RobolectricTestRunner::class)
class NativeSyncStartTest {
    @Test
    fun startSyncsTheShopIntoTheDatabaseAndTeardownStops() {
        HostExample.backend()
        val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
        val printed = host.run(StringReader(
            """
            NativeSyncSDKModule.initializeDatabase
            NativeSyncSDKModule.start {"shopDomain":"localhost:18483","adminToken":"shpat_stand_in","tokenType":"XAUTH","locationId":"1","deviceId":"1","startupState":"LOGIN","userId":"1","buildNumber":"1","userAgent":"POS stand-in","locale":"en","complianceDomain":"localhost:18483"}
            wait InitialSyncComplete
            DatabaseSDKModule.getStaffMembers 0, 50, []
            NativeSyncSDKModule.teardown
            """
        )).joinToString("\n")

        assertTrue(printed, printed.contains(""""event":"NativeSyncSDKModule.InitialSyncComplete""""))
        assertTrue(printed, printed.contains("""{"call":"DatabaseSDKModule.getStaffMembers","resolve":"[{\"id\":21,""") && printed.contains("Ada Owner"))
        assertTrue(printed, printed.contains("""{"call":"NativeSyncSDKModule.teardown","resolve":null}"""))
    }
}
