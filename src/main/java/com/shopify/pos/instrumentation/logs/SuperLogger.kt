/*
 * Writes messages about the logging system itself to Android's error log under a fixed tag.
 */
package com.shopify.pos.instrumentation.logs

import android.util.Log

internal val logTheLogger = SuperLogger()

internal class SuperLogger {
    fun log(message: String) {
        Log.e("Instrumentation Error", message)
    }
}
