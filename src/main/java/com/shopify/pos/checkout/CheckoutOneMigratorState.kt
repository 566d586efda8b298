package com.shopify.pos.checkout

import com.shopify.pos.checkout.internal.Logger

/**
 * Determines which version of checkout should be used.
 */
enum class CheckoutOneMigratorState {
    /** Classic checkout will be used, disregarding which states have opted-into `CheckoutOne`. */
    FORCE_CLASSIC,

    /** CheckoutOne will be used, disregarding which states have opted-into `CheckoutOne`. */
    FORCE_CHECKOUT_ONE,

    /**
     * Indicates that the migration process is currently using both classic `Checkout` and
     * `CheckoutOne`, depending on where in the flow the request is being made.
     */
    MIGRATOR;

    companion object {
        /**
         * Matching by valueOf is exact and case sensitive, so a value such as "migrator" or one
         * with spaces counts as unrecognized.
         */
        internal fun String.toMigratorState(): CheckoutOneMigratorState {
            return try {
                CheckoutOneMigratorState.valueOf(this)
            } catch (e: IllegalArgumentException) {
                // Unknown values are logged and do not throw, so a bad stored or remote value
                // cannot stop startup.
                Logger.error(
                        "CheckoutOneMigratorState",
                        "Unrecognized migrator state $this, falling back to 'MIGRATOR'",
                        e,
                )
                MIGRATOR
            }
        }
    }
}
