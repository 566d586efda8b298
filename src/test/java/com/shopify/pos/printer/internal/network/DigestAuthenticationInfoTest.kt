package com.shopify.pos.printer.internal.network

import org.junit.Assert.assertTrue
import org.junit.Test

class DigestAuthenticationInfoTest {
    /** A challenge's quoted realm and a nonce ending in '=' are answered with the same values, in double quotes. */
    @Test
    fun aQuotedChallengeIsAnsweredWithDoubleQuotedValues() {
        val info = DigestAuthenticationInfo("https://127.0.0.1/cgi-bin/fpmate.cgi", "epson", "epson")
        info.fromHeader("Digest realm=\"fpmate\", nonce=\"MTIzNDU=\"")
        val header = info.toHeader()
        assertTrue(header, header.contains("realm=\"fpmate\", nonce=\"MTIzNDU=\""))
    }
}
