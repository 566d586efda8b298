/*
 * Runs the customer display's side of the customer view link inside the test process. start
 * installs the key store, gets the process's server from CustomerView.initAsServer and attaches a
 * printing collector the first time it sees that server instance. It then starts the server,
 * blocking for up to 30 s, and returns the connection string, whether the server was just started
 * or already running. A failed start throws with the server's reason. server returns the same
 * initAsServer result to callers that want to watch events themselves.
 */
package host

import android.app.Application
import com.shopify.pos.customerview.common.CustomerView
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.server.CustomerViewServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json

/**
 * The customer display, the peer the register's customer view jobs talk to. A display is a device
 * these machines lack; its half of the link lives in this tree (CustomerView.initAsServer), so the
 * host runs it here: the certificate server and the TLS messaging server listen on this machine and
 * the client connects to them over the network, like a register on the same network would.
 * The display prints one JSON line for each message it receives from the register (its payload type
 * and the message as the wire's JSON carries it), as {"display":TYPE,"message":{...}}.
 */
object CustomerViewDisplay {
    /**
     * The server whose events are already printed. The comparison is by identity, so repeated
     * start calls add no second collector.
     */
    private var watched: CustomerViewServer? = null

    /** Starts the display's servers (once a process) and gives the pairing address it shows. */
    @JvmStatic
    fun start(app: Application): String {
        AndroidKeyStoreStandIn.install()
        val server = CustomerView.initAsServer(app)
        if (watched !== server) {
            watched = server
            // The scope is never cancelled, so the collector runs for the rest of the process.
            CoroutineScope(Dispatchers.IO).launch {
                server.events.filterIsInstance<CustomerViewServer.Event.MessageReceived>().collect {
                    // Written with println to standard output, not to a host's print stream.
                    println("{\"display\":\"${it.message.payloadType()}\",\"message\":${Json.encodeToString(Message.serializer(), it.message)}}")
                }
            }
        }
        // withTimeout throws if the server does not answer within 30 000 ms. AlreadyStarted gives
        // the same connection string as a fresh start, so start can be called more than once.
        return when (val result = runBlocking { withTimeout(30_000) { server.start() } }) {
            is CustomerViewServer.StartServerResult.Success -> result.connectionString
            is CustomerViewServer.StartServerResult.AlreadyStarted -> result.connectionString
            is CustomerViewServer.StartServerResult.Failure -> error("the display did not start: ${result.reason}")
        }
    }

    /** The display's server, to watch what it receives. */
    @JvmStatic
    fun server(app: Application): CustomerViewServer = CustomerView.initAsServer(app)
}
