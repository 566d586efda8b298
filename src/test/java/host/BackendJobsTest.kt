/*
 * Starts the backend from HostExample, then a host whose printed output is discarded. It
 * initializes PaymentPartnerPlatformSDKModule with CONFIG and checks the reader list and a
 * connect, using the lines each call returns rather than the stream.
 */
package host

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs that talk to the commerce servers, run against the stand-in backend as the host example starts it. */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    @Test
    fun partnerPlatformListsTheReadersOfItsLocationAndConnectsOne() {
        HostExample.backend()
        val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
        host.call("PaymentPartnerPlatformSDKModule.initialize " + CONFIG)
        val readers = host.call("PaymentPartnerPlatformSDKModule.getCardReaders").joinToString("\n")
        // The joined text is the assertion message, so a failure shows what the call returned.
        assertTrue(readers, readers.contains("S1E2L-15615615615") && readers.contains("S1E2L-15615615622"))
        val connected = host.call("PaymentPartnerPlatformSDKModule.connect \"S1E2L-15615615615\"").joinToString("\n")
        assertTrue(connected, connected.contains("\"resolve\"") && connected.contains("S1E2L-15615615615"))
    }

    companion object {
        /**
         * A JSON object passed as one quoted string argument, so its inner quotes are escaped;
         * shopDomain points the module at localhost.
         */
        const val CONFIG = """"{\"accessToken\":{\"value\":\"shpat_stand_in\",\"isIdentity\":false},\"shopDomain\":{\"value\":\"localhost:18483\"},""" +
            """\"userAgent\":{\"value\":\"POS stand-in\"},\"currency\":\"USD\",\"locationId\":\"1\"}""""
    }
}
