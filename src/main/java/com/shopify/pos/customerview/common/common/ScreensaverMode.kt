/*
 * Serializable screensaver modes encoded by constant name; exactly one applies at a time.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * What the display's screensaver shows: a custom message, a welcome with the store name, or a logo.
 */
@Serializable
enum class ScreensaverMode {
    CUSTOM,
    WELCOME,
    LOGO,
}
