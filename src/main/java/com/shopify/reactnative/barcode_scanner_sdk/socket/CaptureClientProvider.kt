/*
 * Keeps the process-wide capture client, which initializeCaptureClient builds from the app's key
 * details. That call must run before anything reads capture.
 */
package com.shopify.reactnative.barcode_scanner_sdk.socket

import android.content.Context
import com.belvomex.capture.AppKey
import com.belvomex.capture.client.CaptureClient
import com.belvomex.capture.client.Configuration
import java.util.logging.Level

/**
 * Holds the one capture client of the app; the application builds it at start, the scanner
 * modules take it from here.
 */
object CaptureClientProvider {
    /**
     * Because the property is lateinit, reading it before initialisation throws
     * UninitializedPropertyAccessException. The private setter leaves initializeCaptureClient as
     * the only writer.
     */
    lateinit var capture: CaptureClient
        private set

    /**
     * The app id is given as the package name; Capture expects it with its platform prefix.
     */
    @JvmStatic
    fun initializeCaptureClient(
        context: Context,
        applicationId: String,
        socketSignature: String,
        socketDevId: String,
        isDebugMode: Boolean
    ) {
        // The client is given the application context, not whichever context the caller passed.
        val configuration = Configuration()
            .appKey(AppKey(socketSignature, "android:$applicationId", socketDevId))
            .setContext(context.applicationContext)
        if (isDebugMode) {
            configuration.enableLogging(Level.ALL)
        }
        // Calling initializeCaptureClient again builds a new client and replaces the stored one.
        capture = CaptureClient(configuration)
    }
}
