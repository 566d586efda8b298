/*
 * Wraps a reader's serial number and USB product name behind providers that run on every property
 * read, so the values are never cached.
 */
package com.shopify.pos.stripewrapper.models.reader

import android.annotation.SuppressLint
import com.stripe.stripeterminal.external.models.Reader

class STUsbDevice private constructor(private val serialNumberProvider: () -> String, private val nameProvider: () -> String) {
    /**
     * Nulls in the reader's serial number, USB device or product name become empty strings.
     */
    @SuppressLint("MissingPermission")
    constructor(reader: Reader) : this(
            serialNumberProvider = { reader.serialNumber ?: "" },
            nameProvider = { reader.usbDevice?.productName ?: ""},
    )
    constructor(serialNumber: String, name: String) : this(
            serialNumberProvider = { serialNumber },
            nameProvider = { name }
    )

    val serialNumber: String
        get() = serialNumberProvider()
    val name: String
        get() = nameProvider()
}
