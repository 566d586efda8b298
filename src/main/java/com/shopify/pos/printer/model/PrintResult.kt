/*
 * Models a print outcome as either a Success variant for each printer path, with an optional byte
 * count, or a Failure carrying the PrinterModel and untyped data.
 */
package com.shopify.pos.printer.model

import com.shopify.pos.printer.reactnative.RNCommercialDocument

sealed class PrintResult {
    sealed class Success : PrintResult() {
        abstract val byteCount: Int?

        data class Star(
            override val byteCount: Int? = null
        ) : Success()

        data class Epson(
            override val byteCount: Int? = null
        ) : Success()

        data class EpsonRt(
            val response: RNCommercialDocument? = null,
            override val byteCount: Int? = null
        ) : Success()

        data class Preview(
            val encodedImage: String? = null,
            override val byteCount: Int? = null
        ) : Success()
    }

    data class Failure(
        val model: PrinterModel,
        val data: Any? = null,
    ) : PrintResult()

    // not guaranteed to be present
    var durationInMs: Long? = null
    /**
     * These base-class vars sit outside every data class constructor, so equals and hashCode
     * ignore them and copy resets them to null.
     */
    var isRenderedWithLiquid: Boolean? = null
}
