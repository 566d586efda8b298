/*
 * Tests the customer-view protocol at three levels: the JSON payload round trip done by
 * PayloadManagerImpl, the length-prefixed framing of writeMessage and readMessage, and the socket
 * client and heartbeat manager built on top. One PayloadManagerImpl is shared by the payload
 * tests. The framing tests write frames into a ByteArrayOutputStream and read them back from a
 * ByteArrayInputStream, sometimes with reads throttled or bytes cut off. The client tests give
 * SocketClient an in-memory socket and wrap their waits in coroutine timeouts, so a hang fails the
 * test instead of blocking it.
 */
package com.shopify.pos.customerview.common.internal

import com.shopify.pos.customerview.common.common.CardError
import com.shopify.pos.customerview.common.common.CardReaderType
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.common.ReceiptOptionType
import com.shopify.pos.customerview.common.internal.client.ClientHeartbeatManager
import com.shopify.pos.customerview.common.internal.client.ConnectionClient
import com.shopify.pos.customerview.common.internal.client.SocketClient
import com.shopify.pos.customerview.common.internal.protocol.PayloadManagerImpl
import com.shopify.pos.customerview.common.internal.util.readMessage
import com.shopify.pos.customerview.common.internal.util.writeMessage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ProtocolTest {
    private val payloads = PayloadManagerImpl()

    @Test
    fun eachMessageComesBackAsItsOwnClassEvenWhereClientAndServerShareAName() {
        // Client and Server messages that share a simple name (ReceiptSelected,
        // ReceiptInputPending, CardReaderError) sit side by side. assertEquals compares with
        // equals, so a message decoded into the other side's class of the same name would not
        // match.
        val messages = listOf(
            Message.Client.Checkout.ReceiptSelected(ReceiptOptionType.EMAIL, "a@b.c"),
            Message.Server.Checkout.ReceiptSelected(ReceiptOptionType.SMS, "555", true),
            Message.Client.Checkout.ReceiptInputPending(ReceiptOptionType.PRINT),
            Message.Server.Checkout.ReceiptInputPending(ReceiptOptionType.PRINT),
            Message.Client.CardReader.CardReaderError(CardError("declined", CardReaderType.WISEPAD3)),
            Message.Server.Checkout.CardReaderError(CardError("declined", CardReaderType.WISEPAD3)),
            Message.Client.Infrastructure.Ping,
            Message.Server.Infrastructure.ServerPreferredHostsUpdated(listOf("10.0.0.3")),
        )
        for (message in messages) {
            // Each message is encoded to a payload string and decoded straight back, and the
            // result must equal the original.
            assertEquals(message, payloads.getContentFromPayload(payloads.getMessagePayload(message)))
        }
    }

    @Test
    fun aPayloadWithoutATypeGivesNoMessage() {
        // The content is valid JSON, but a null "type" must still decode to null rather than
        // throw.
        assertNull(payloads.getContentFromPayload("""{"type":null,"content":"{}"}"""))
    }

    @Test
    fun framesCarryLongMessagesWholeAndRejectBadLengths() {
        // A 20,000-character text checks that a long body is read in full and not cut at the size
        // of one read.
        val text = "x".repeat(20_000)
        val out = ByteArrayOutputStream().apply { writeMessage(text) }
        assertEquals(text, ByteArrayInputStream(out.toByteArray()).readMessage())

        // A first byte of 0x80 sets the sign bit of the four-byte length header, so the length
        // reads as negative and readMessage must throw IOException.
        val negative = byteArrayOf(0x80.toByte(), 0, 0, 1)
        assertThrows(IOException::class.java) { ByteArrayInputStream(negative).readMessage() }
        // Keeping only the first 100 bytes leaves a header that promises 20,000 characters with
        // far fewer present, so reading must fail rather than return a short string.
        val truncated = out.toByteArray().copyOf(100)
        assertThrows(IOException::class.java) { ByteArrayInputStream(truncated).readMessage() }
    }

    @Test
    fun aLengthHeaderSplitAcrossReadsStillGivesTheMessage() {
        val framed = ByteArrayOutputStream().apply { writeMessage("hello") }.toByteArray()
        // As a socket may: each read returns at most one byte.
        val trickle = object : ByteArrayInputStream(framed) {
            // Capping len at 1 splits even the four header bytes over separate reads, so
            // readMessage must keep reading until the header and then the body are complete.
            override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 1))
        }
        assertEquals("hello", trickle.readMessage())
    }

    @Test
    fun aMessageTheServerSendsRightAfterConnectingReachesTheClientOnEveryOpen() {
        val framed = ByteArrayOutputStream().apply { writeMessage("hello") }.toByteArray()
        // The server sends "hello" as soon as the socket connects, then closes it.
        val client = SocketClient(clientSocketFactory = {
            object : Socket() {
                /**
                 * The factory lambda builds a new Socket with its own stream on each call, so
                 * every open gets a full copy of the frame. After that frame the stream is at its
                 * end, which the client sees as the server closing.
                 */
                private val input = ByteArrayInputStream(framed)
                override fun getInputStream(): InputStream = input
                override fun getOutputStream(): OutputStream = ByteArrayOutputStream()
            }
        })
        // Opening twice on the same client checks that a message sent right after connecting is
        // delivered on each open, not just the first.
        repeat(2) {
            // open's result is nullable, and !! turns a failed open into a test failure.
            val connection = runBlocking { client.open(CoroutineScope(Dispatchers.Unconfined)) }!!
            // The events flow has to end after ConnectionDropped for toList to return. The 5,000
            // ms timeout makes a flow that never ends fail the test.
            assertEquals(
                listOf(ConnectionClient.Event.MessageReceived("hello"), ConnectionClient.Event.ConnectionDropped),
                runBlocking { withTimeout(5_000) { connection.events.toList() } },
            )
        }
    }

    @Test
    fun pingsThatFailOnABrokenLinkStillEndInAHeartbeatDrop() {
        val heartbeat = ClientHeartbeatManager(pingInterval = 1)
        runBlocking {
            withTimeout(5_000) {
                // Every ping throws IOException, as on a broken link. start returns only if the
                // drop callback still runs and stops the heartbeat.
                heartbeat.start(this, { throw IOException("link down") }, { heartbeat.stop() })
            }
        }
    }
}
