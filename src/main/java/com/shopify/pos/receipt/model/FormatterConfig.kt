package com.shopify.pos.receipt.model

/**
 * Configuration object for formatter settings.
 *
 * Provides options to control various aspects of formatting, such as displaying currency symbols,
 * interpreting numbers, and configuring locale.
 *
 * @property displayCurrencySymbol Whether to include the currency symbol in formatted output.
 * @property useNegativeNumbers Whether the formatter should interpret values as negative numbers.
 * @property usePosixLocale Whether to use the POSIX locale for formatting.
 */
data class FormatterConfig(
    val displayCurrencySymbol: Boolean,
    val useNegativeNumbers: Boolean,
    val usePosixLocale: Boolean,
) {
    /**
     * Holds the shared default, which shows the currency symbol, allows negative numbers and skips
     * the POSIX locale. The class is immutable, so callers needing one different flag should use
     * copy() on it.
     */
    companion object {
        /**
         * Provides a default configuration for the formatter.
         */
        val default = FormatterConfig(
            displayCurrencySymbol = true,
            useNegativeNumbers = true,
            usePosixLocale = false
        )
    }
}
