/*
 * Lists the supported printer brands, which are serialized under the lowercase names given by
 * SerialName.
 */
package com.shopify.pos.printer.internal.simulator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrinterBrand {
    @SerialName("star")
    STAR,

    @SerialName("epson")
    EPSON
}
