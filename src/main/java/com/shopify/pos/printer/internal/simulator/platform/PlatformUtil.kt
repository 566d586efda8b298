/*
 * Detects whether the app runs on an Android emulator from the device's hardware and product build
 * strings.
 */
package com.shopify.pos.printer.internal.simulator.platform

import android.os.Build

internal object PlatformUtil {
    private val EMULATOR_HARDWARE_NAMES = listOf(
        "goldfish",
        "ranchu",
    )

    fun isEmulator(): Boolean {
        return isEmulator(
            hardware = Build.HARDWARE,
            product = Build.PRODUCT,
        )
    }

    private fun isEmulator(hardware: String, product: String): Boolean {
        // Hardware must equal a listed name exactly, but product only has to contain one of the
        // substrings, so the checks are looser.
        return EMULATOR_HARDWARE_NAMES.contains(hardware) ||
                product.contains("sdk") ||
                product.contains("full_x86") ||
                product.contains("vbox")
    }
}
