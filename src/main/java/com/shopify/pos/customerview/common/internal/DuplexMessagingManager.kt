package com.shopify.pos.customerview.common.internal

import com.shopify.pos.customerview.common.internal.util.openChild
import com.shopify.pos.customerview.common.internal.util.readMessage
import com.shopify.pos.customerview.common.internal.util.writeMessage

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.isActive

/**
 * Wraps one socket as a message channel: a producer reads incoming messages and an actor writes
 * outgoing ones, both in a child scope that is cancelled by close.
 */
internal class DuplexMessagingManager(
    coroutineScope: CoroutineScope,
    private val socket: Socket
) : Closeable {

    /**
     * A child scope lets close cancel the reader and writer without cancelling the caller's scope.
     */
    private val messagingScope = coroutineScope.openChild()

    // Created lazily so the socket streams are only opened on first use
    @ExperimentalCoroutinesApi
    private val incomingChannel: ReceiveChannel<ReceiveMessageResult> by lazy {
        incomingChannel(messagingScope, socket.getInputStream())
    }

    @ExperimentalCoroutinesApi
    private val outgoingChannel: SendChannel<SendMessageRequest> by lazy {
        outgoingChannel(messagingScope, socket.getOutputStream())
    }

    /**
     * Set before the socket is closed, so the read and write loops can tell an expected close from
     * a real socket error.
     */
    var isClosed: Boolean = false
        private set

    @ExperimentalCoroutinesApi
    suspend fun receive(): String {
        // Failures that the read loop reports are rethrown to the caller here.
        return when (val result = incomingChannel.receive()) {
            is ReceiveMessageResult.Success -> result.message
            is ReceiveMessageResult.Failure -> throw result.cause
        }
    }

    @ExperimentalCoroutinesApi
    suspend fun send(message: String) {
        val request = SendMessageRequest(message)
        outgoingChannel.send(request)
        // Suspends until the actor has written this message. If the write fails with a
        // SocketException after close, the request completes without an error.
        request.await()
    }

    override fun close() {
        isClosed = true
        socket.close()
        messagingScope.cancel()
    }

    @ExperimentalCoroutinesApi
    private fun incomingChannel(scope: CoroutineScope, stream: InputStream) =
        scope.produce<ReceiveMessageResult> {
            // Reading from the input stream blocks until a message is available
            var exit = false
            // The loop exits after the first error, so at most one Failure is ever delivered.
            while (isActive && !exit) {
                try {
                    send(ReceiveMessageResult.Success(stream.readMessage()))
                } catch (e: SocketException) {
                    // Ignore socket exceptions if we are closed, usually its caused by the blocking call being
                    // interrupted when the socket is closed
                    if (!isClosed) {
                        send(ReceiveMessageResult.Failure(e))
                    }
                    exit = true
                } catch (e: IOException) {
                    send(ReceiveMessageResult.Failure(e))
                    exit = true
                }
            }
        }

    @ExperimentalCoroutinesApi
    private fun outgoingChannel(scope: CoroutineScope, stream: OutputStream) =
        scope.actor<SendMessageRequest> {
            // One actor serialises all writes, so concurrent send calls never interleave on the
            // stream.
            for (request in channel) {
                try {
                    stream.writeMessage(request.message)
                    request.complete()
                } catch (e: SocketException) {
                    // Ignore socket exceptions if we are closed, usually its caused by the blocking call being
                    // interrupted when the socket is closed
                    if (!isClosed) {
                        request.completeExceptionally(e)
                    } else {
                        request.complete()
                    }
                } catch (e: IOException) {
                    request.completeExceptionally(e)
                }
            }
        }

    /**
     * Carries a message together with a deferred that the writer completes, letting send report
     * the outcome of its own write.
     */
    internal class SendMessageRequest(val message: String) {

        private val response = CompletableDeferred<Unit>()

        suspend fun await() {
            response.await()
        }

        fun complete() = response.complete(Unit)

        fun completeExceptionally(exception: Throwable) = response.completeExceptionally(exception)
    }

    sealed class ReceiveMessageResult {
        data class Success(val message: String) : ReceiveMessageResult()
        data class Failure(val cause: Throwable) : ReceiveMessageResult()
    }
}
