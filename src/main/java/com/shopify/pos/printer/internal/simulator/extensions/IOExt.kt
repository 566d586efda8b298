/*
 * Frames strings on Ktor byte channels as a 4-byte big-endian length header followed by the UTF-8
 * payload. writeMessage emits the header and then the bytes. readMessage reads exactly four header
 * bytes, turns them into a length with fromUnsignedBytesToInt, and then reads the payload in
 * chunks of at most 8192 bytes until that length is reached or the channel ends. A short header, a
 * length with its top bit set, or a truncated payload raises IOException.
 */
package com.shopify.pos.printer.internal.simulator.extensions

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeIntLittleEndian
import java.io.ByteArrayOutputStream
import java.io.IOException

private const val MSG_LENGTH_HEADER_LENGTH = 4
private const val READ_CHUNK_SIZE = 8192

/**
 * Right-aligns up to four bytes in a four-byte array, zero-padding the front, then folds them most
 * significant first; for example, 01 02 gives 0x0102 = 258.
 */
private fun fromUnsignedBytesToInt(bytes: ByteArray): Int {
    var longBytes = ByteArray(4)
    for (k in 0 until 4 - bytes.size) longBytes[k] = 0
    for (k in 4 - bytes.size until 4) longBytes[k] =
        bytes[k - (4 - bytes.size)]

    var result: Long = 0
    for (i in longBytes.indices) {
        result = result shl 8
        result = result or (longBytes[i].toLong() and 0xFF)
    }
    // Values of 0x80000000 and above wrap to a negative Int here, and readMessage rejects them.
    return result.toInt()
}

@Throws(IOException::class)
internal suspend fun ByteReadChannel.readMessage(): String {
    val dataLengthBytes = ByteArray(MSG_LENGTH_HEADER_LENGTH)
    var readBytesCount = 0
    while (readBytesCount < MSG_LENGTH_HEADER_LENGTH) {
        val headerRead = this.readAvailable(dataLengthBytes, readBytesCount, MSG_LENGTH_HEADER_LENGTH - readBytesCount)
        // A result of -1 means the channel closed before the header was complete; partial reads
        // keep filling the array from the current offset.
        if (headerRead == -1) break
        readBytesCount += headerRead
    }
    //Check for leading length bytes
    if(readBytesCount != MSG_LENGTH_HEADER_LENGTH) {
        throw IOException("Protocol violation: missing leading byte length")
    }
    val messageLength = fromUnsignedBytesToInt(dataLengthBytes)
    if (messageLength < 0) {
        throw IOException("Protocol violation: invalid message length ($messageLength)")
    }
    // The buffer grows with the bytes actually received instead of the announced length
    val chunkSize = minOf(messageLength, READ_CHUNK_SIZE)
    val messageBuffer = ByteArrayOutputStream(chunkSize)
    val chunk = ByteArray(chunkSize)

    var totalByteRead = 0
    var bytesRead = 0
    while (totalByteRead < messageLength && bytesRead != -1) {
        // Each read is capped at the bytes still owed, so bytes that belong to a following message
        // are not consumed.
        bytesRead = this.readAvailable(chunk, 0, minOf(chunk.size, messageLength - totalByteRead))

        if(bytesRead > 0) {
            messageBuffer.write(chunk, 0, bytesRead)
            totalByteRead += bytesRead
        }
    }
    val messageByteArray = messageBuffer.toByteArray()
    val decodedMessage = messageByteArray.toString(Charsets.UTF_8)
    // A zero length skips the read loop and returns an empty string.
    if(messageLength > 0 && totalByteRead != messageLength) {
        throw IOException(
            """Protocol violation:
                    message length ($bytesRead) is different than expected ($messageLength)
                    """.trimMargin()
        )
    }
    return decodedMessage
}

internal suspend fun ByteWriteChannel.writeMessage(message: String) {
    val messageBuffer = message.encodeToByteArray()

    //Message length header (4 bytes)
    // Byte order is reversed before the little endian write, so the header goes out big endian
    val messageLength = java.lang.Integer.reverseBytes(messageBuffer.size)
    this.writeIntLittleEndian(messageLength)

    //Message Payload
    this.writeFully(messageBuffer, 0, messageBuffer.size)
}
