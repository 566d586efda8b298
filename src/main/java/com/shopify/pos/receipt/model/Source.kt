package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
data class Source(
  private val emvAuthData: String? = null
) {
  val arc: String? by lazy {
    // Characters 2-3 of the EMV data hold the value length in bytes as hex.
    // The value starts at index 4, each byte written as two hex digits of an ASCII character.
    if (emvAuthData == null || emvAuthData.length < 4) return@lazy null
    val firstByteCharCount: Int = emvAuthData.substring(2, 4).toInt(16)
    // Example: a length of 02 gives end 7, so hex digits 4 through 7 decode to two characters.
    val end = 2 * firstByteCharCount + 4 - 1
    // A length longer than the data yields null rather than an out-of-range substring.
    if (end >= emvAuthData.length) return@lazy null
    val startIndex = 4
    val emvString = emvAuthData.substring(startIndex, end + 1)
    val arcBytes = (0 until emvString.length step 2)
      .map { emvString.substring(it, it + 2).toInt(16).toChar() } // Hex pair to ASCII character
    arcBytes.map { it.toString() }.fold("") { acc, s -> acc + s }
  }
}
