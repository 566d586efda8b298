package com.shopify.pos.customerview.common.internal.util

import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.Charset

internal fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)

internal fun InputStream.readMessage(): String {
    val messageLengthHeader = ByteArray(MSG_LENGTH_HEADER_LENGTH)
    var bytesReadCount = this.read(messageLengthHeader)
    while (bytesReadCount in 1 until MSG_LENGTH_HEADER_LENGTH) {
        val moreBytes = this.read(messageLengthHeader, bytesReadCount, MSG_LENGTH_HEADER_LENGTH - bytesReadCount)
        if (moreBytes == MSG_LENGTH_EOF) break
        bytesReadCount += moreBytes
    }

    if (bytesReadCount == MSG_LENGTH_EOF) {
        throw IOException("InputStream has been closed")
    }
    if (bytesReadCount != MSG_LENGTH_HEADER_LENGTH) {
        throw IOException("Protocol violation: missing leading byte length")
    }

    // The four header bytes are read as a signed big-endian integer, so a leading byte of 0x80 or
    // more gives a negative length.
    val messageLength = BigInteger(messageLengthHeader).toInt()
    if (messageLength < 0) {
        throw IOException("Protocol violation: negative message length ($messageLength)")
    }
    // The buffer is capped at 8192 bytes; a 20000-byte message is read as 8192, 8192 and 3616.
    val chunk = ByteArray(minOf(messageLength, MSG_READ_CHUNK_SIZE))
    val buffer = ByteArrayOutputStream(chunk.size)

    // InputStream.read returns how many bytes were actually read, which may include EOF (-1),
    // hence we need to manually read it in a retry loop until we read all the data, in case the stream is buffered.
    // The data is collected chunk by chunk, so memory grows only with the bytes that actually arrive.
    var totalBytesRead = 0
    var bytesRead = 0
    // A single read may return fewer bytes than asked, so reading repeats until the full length
    // arrives or the stream ends.
    while (totalBytesRead < messageLength && bytesRead != MSG_LENGTH_EOF) {
        bytesRead = read(chunk, 0, minOf(chunk.size, messageLength - totalBytesRead))
        if (bytesRead != MSG_LENGTH_EOF) {
            buffer.write(chunk, 0, bytesRead)
            totalBytesRead += bytesRead
        }
    }

    // A zero-length message never enters the loop and yields an empty string.
    val bufferSucceededRead = messageLength == 0 || totalBytesRead == messageLength

    val messageBuffer = buffer.toByteArray().takeIf { bufferSucceededRead } ?: throw IOException(
        """Protocol violation: 
                    message length ($bytesRead) is different than expected ($messageLength)
                    """.trimMargin()
    )

    // Bytes are decoded with the platform default charset, while writeMessage encodes UTF-8, so
    // both sides agree only where the default is UTF-8.
    return String(messageBuffer, Charset.defaultCharset())
}

private const val MSG_LENGTH_EOF = -1
private const val MSG_LENGTH_HEADER_LENGTH = 4
private const val MSG_READ_CHUNK_SIZE = 8192

@Suppress("NOTHING_TO_INLINE")
internal inline fun ByteArray.toBase64(): String =
    Base64.encodeToString(this, Base64.DEFAULT)

internal fun OutputStream.writeMessage(message: String) {
    val bytes = message.encodeToByteArray()
    // The header counts encoded bytes, not characters, matching the length readMessage expects.
    write(toByteArray(bytes.size))
    write(bytes)
}

/**
 * Returns an array of four bytes representing the given integer `value` in BigEndian order
 * (most significant byte in the 0th position).
 */
internal fun toByteArray(value: Int): ByteArray =
    ByteBuffer.allocate(MSG_LENGTH_HEADER_LENGTH)
        .putInt(value)
        .array()
