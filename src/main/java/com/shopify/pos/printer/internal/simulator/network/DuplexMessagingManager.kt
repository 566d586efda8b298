/*
 * Wraps one socket so callers can receive and send text messages concurrently. A producer
 * coroutine in a child scope reads messages and turns each message or read error into a result on
 * a channel, which receive unwraps, rethrowing failures. Writes go through a mutex so only one
 * message is written at a time. Both socket channels open lazily on first use, and close marks the
 * manager closed, closes the socket and cancels the scope.
 */
package com.shopify.pos.printer.internal.simulator.network

import com.shopify.pos.printer.internal.simulator.extensions.openChild
import com.shopify.pos.printer.internal.simulator.extensions.readMessage
import com.shopify.pos.printer.internal.simulator.extensions.writeMessage
import io.ktor.network.sockets.Socket
import io.ktor.network.sockets.openReadChannel
import io.ktor.network.sockets.openWriteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.Closeable
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Exchanges messages over a single [Socket]; outgoing messages are
 * written one at a time while holding the [mutex].
 */
@ObsoleteCoroutinesApi
@ExperimentalCoroutinesApi
class DuplexMessagingManager(
    coroutineScope: CoroutineScope,
    private val socket: Socket,
) : Closeable {
    /**
     * Checked by the read loop so that a timeout caused by closing is not reported as a failure.
     */
    private var closed = false
    private val mutex = Mutex()
    private val messagingScope: CoroutineScope = coroutineScope.openChild()

    /**
     * Lazy, so the read loop only starts on the first receive call.
     */
    private val incomingChannel: ReceiveChannel<ReceiveMessageResult> by lazy {
        incomingChannel(
            scope = messagingScope,
            channel = socket.openReadChannel(),
        )
    }

    private val outgoingChannel: ByteWriteChannel by lazy {
        // With autoFlush each written message is flushed without an explicit flush call.
        socket.openWriteChannel(autoFlush = true)
    }

    /**
     * Runs the [block] while holding the [mutex],
     * such that processes do not interfere with one another.
     */
    private suspend fun <R> enqueue(block: suspend () -> R): R {
        return mutex.withLock {
            block()
        }
    }

    private fun incomingChannel(
        scope: CoroutineScope,
        channel: ByteReadChannel,
    ): ReceiveChannel<ReceiveMessageResult> {
        return scope.produce {
            try {
                // The loop stops once the scope is cancelled, which close does.
                while (isActive) {
                    val message = channel.readMessage()
                    send(ReceiveMessageResult.Success(message))
                }
            } catch (e: SocketTimeoutException) {
                // A timeout after close is dropped, so the producer just completes and closes its
                // channel.
                if (!isClosed()) {
                    send(ReceiveMessageResult.Failure(e))
                }
            } catch (e: IOException) {
                // Any I/O error ends the loop, so at most one Failure is sent before the channel
                // closes.
                send(ReceiveMessageResult.Failure(e))
            }
        }
    }

    private suspend fun sendMutexedMessage(
        channel: ByteWriteChannel,
        request: SendMessageRequest,
    ) {
        enqueue {
            channel.writeMessage(request.message)
        }
    }

    override fun close() {
        // Set before closing the socket so the read loop sees it if the close interrupts a read.
        closed = true
        socket.close()
        messagingScope.cancel()
    }

    fun isClosed() = closed

    suspend fun receive(): String {
        // A Failure rethrows the exception that the read loop caught.
        return when (val result = incomingChannel.receive()) {
            is ReceiveMessageResult.Success -> result.message
            is ReceiveMessageResult.Failure -> throw result.cause
        }
    }

    suspend fun send(message: String) {
        val request = SendMessageRequest(message)
        sendMutexedMessage(outgoingChannel, request)
    }

    private sealed class ReceiveMessageResult {
        data class Success(val message: String) : ReceiveMessageResult()
        data class Failure(val cause: Throwable) : ReceiveMessageResult()
    }

    private data class SendMessageRequest(val message: String)
}
