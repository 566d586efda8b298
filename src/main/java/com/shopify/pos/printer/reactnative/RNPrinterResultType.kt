/*
 * Serializable printer result kinds, separating Epson from Epson RT.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

@Serializable
enum class RNPrinterResultType {
    STAR_MICRONICS,
    EPSON,
    EPSON_RT,
    PREVIEW
}
