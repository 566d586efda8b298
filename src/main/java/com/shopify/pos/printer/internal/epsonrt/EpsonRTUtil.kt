package com.shopify.pos.printer.internal.epsonrt

import kotlin.experimental.inv

class EpsonRTUtil {
    /**
     * Only a header with these exact values at these offsets gets the palette swap and pixel
     * inversion; any other image is left unchanged.
     */
    private suspend fun canFixBeApplied(rawImage: ByteArray): Boolean {
        // 4-byte value at offset 14; must be 124
        val bitsPerPixel: Int = extractData(14, 4, rawImage)

        // 2-byte value at offset 28; must be 1
        val objectType: Int = extractData(28, 2, rawImage)

        // 2-byte value at offset 46; must be 0 or 2
        val fileFormatVersion: Int = extractData(46, 2, rawImage)

        // 4-byte value at offset 30; must be 0
        val compressionType: Int = extractData(30, 4, rawImage)

        // only apply the palette colour swap and the raw data inversion when all header values match
        if ((bitsPerPixel == 124) && (objectType == 1) && ((fileFormatVersion == 0) || (fileFormatVersion == 2)) && (compressionType == 0)) {
            return true
        }
        return false
    }

    private suspend fun extractData(offset: Int, length: Int, rawData: ByteArray): Int {
        // extract data from offset, length, handling little endian encoding (e.g. to the right), treating
        // the data as an unsigned int
        var result = 0
        // Starts at the last byte and shifts earlier bytes in below it, reading little-endian;
        // bytes 0x7C 0x00 0x00 0x00 give 124. A four-byte value of 0x80000000 or more comes out
        // negative in Int.
        var i: Int = (offset + length) - 1
        var j = length
        while (j > 0) {
            result = (result shl 8) + (rawData[i].toUByte().toInt())
            i--
            j--
        }
        return result
    }

    private suspend fun swapPaletteColours(rawImage: ByteArray, paletteOffset: Int) {
        // swap the first two 4-byte palette entries
        for (i in 0..3) {
            val temp = rawImage[paletteOffset + i]
            rawImage[paletteOffset + i] = (rawImage[paletteOffset + i + 4])
            rawImage[paletteOffset + i + 4] = temp
        }
    }

    suspend fun fixBmpPaletteIssue(rawImage: ByteArray) {
        if (!canFixBeApplied(rawImage)) {
            return
        }

        // the colours are only swapped when the first palette entry is greater than the second one
        val offsetToPixelData: Int = extractData(10, 4, rawImage)
        // The palette begins right after the header, whose size is stored at offset 14; a 124-byte
        // header puts it at 138.
        val paletteOffset: Int = 14 + extractData(14, 4, rawImage)
        val lengthToPaletteSection: Int = extractData(paletteOffset, 4, rawImage)
        val deviceDependantBits: Int = extractData(paletteOffset + 4, 4, rawImage)
        // Fires only when the first palette entry, read as a little-endian int, exceeds the
        // second.
        if (lengthToPaletteSection <= deviceDependantBits) {
            return
        }

        // swap colours of palette
        swapPaletteColours(rawImage, paletteOffset)

        // invert the raw data (e.g. all of the binary image data from the pixel data offset onwards), after the
        // palette entries have been swapped.
        for (i in offsetToPixelData..rawImage.size - 1) {
            rawImage[i] = rawImage[i].inv();
        }
    }
}
