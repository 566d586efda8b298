/*
 * Implements MessageDecoder as a Base64 codec: encode turns a string's UTF-8 bytes into Base64
 * text, and decode reverses it back to a UTF-8 string.
 */
package com.shopify.pos.printer.internal.simulator.decoding

import com.soywiz.krypto.encoding.Base64

internal class Base64MessageDecoder : MessageDecoder {

    override fun decode(data: String): String {
        return Base64.decode(data).toString(Charsets.UTF_8)
    }

    override fun encode(data: String): String {
        return Base64.encode(data.encodeToByteArray())
    }

}
