package com.stripe.core.device

/**
 * An enum representing the Stripe Android apps, identified by their package names.
 *
 * @param packageName The android package name of the `StripeApp`
 */
internal enum class StripeApp(val packageName: String) {
    /**
     * Represents the Reader app with the package name `com.stripe.reader`.
     */
    Reader("com.stripe.reader"),

    /**
     * Represents the Updater app with the package name `com.stripe.updater`.
     */
    Updater("com.stripe.updater");

    /**
     * Lookup is an exact, case-sensitive match on the package name; an unknown name gives null
     * rather than throwing.
     */
    companion object {
        /**
         * Returns the app matching the provided [packageName].
         *
         * @param packageName a parameter representing the package name of a StripeApp
         * @return the `StripeApp` matching the provided package name, or null if none can be found.
         */
        fun fromPackageName(packageName: String): StripeApp? =
            values().find { it.packageName == packageName }
    }
}
