/*
 * Holds the serializable screensaver settings, with optional fields left null or false by default.
 * The deprecated companion factory builds an instance from a mode name and one string, putting
 * that string into the field that fits the mode.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
data class Screensaver(
    val mode: ScreensaverMode,
    val logoUrl: String? = null,
    val message: String? = null,
    val storeName: String? = null,
    val emailOptIn: Boolean = false,
    val paymentOptions: Array<CardBrands>? = null,
    val postPaymentMessage: String? = null
) {
    companion object {
        @Deprecated("Deprecated kept just for old Android CV to compile")
        fun getScreensaver(
            modeName: String,
            message: String,
            emailOptIn: Boolean = false
        ): Screensaver? {
            // ScreensaverMode.valueOf matches the exact constant name and is case-sensitive, so an
            // unknown name such as "logo" throws and falls to the catch below.
            return try {
                val screensaverMode = ScreensaverMode.valueOf(modeName)
                when (screensaverMode) {
                    ScreensaverMode.CUSTOM -> Screensaver(
                        mode = screensaverMode,
                        message = message,
                        emailOptIn = emailOptIn
                    )
                    // For WELCOME, the message argument becomes storeName rather than message.
                    ScreensaverMode.WELCOME -> Screensaver(
                        mode = screensaverMode,
                        storeName = message,
                        emailOptIn = emailOptIn
                    )
                    // For LOGO, the message argument is stored as logoUrl.
                    ScreensaverMode.LOGO -> Screensaver(
                        mode = screensaverMode,
                        logoUrl = message,
                        emailOptIn = emailOptIn
                    )
                }

            } catch (e: Exception) {
                // A failed parse is logged, and callers get null instead of an exception.
                Timber.e(e, "Failed to parse screensaver mode")
                null
            }
        }
    }
}
