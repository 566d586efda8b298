/*
 * Enum of the two capture modes, each holding its lowercase string value.
 */
package com.shopify.pos.stripewrapper.models.payment

enum class STCaptureMethod(val captureMethod: String) {
    MANUAL("manual"),
    AUTOMATIC("automatic");

    companion object {
        internal fun from(value: String?): STCaptureMethod {
            // Only a case-insensitive "automatic" yields AUTOMATIC; null or any other text becomes
            // MANUAL.
            return when(value.equals(AUTOMATIC.captureMethod, ignoreCase = true)) {
                true -> AUTOMATIC
                false -> MANUAL
            }
        }
    }
}
