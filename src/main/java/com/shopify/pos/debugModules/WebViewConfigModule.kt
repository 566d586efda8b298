/*
 * Exposes one JS-callable method that switches WebView remote content debugging on or off for the
 * whole process.
 */
package com.shopify.pos.debugModules

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class WebViewConfigModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "WebViewConfigModule"
    }

    @ReactMethod
    fun setWebViewDebugModeEnabled(enabled: Boolean) {
        // The static WebView setter is posted to the main looper so that it runs on the UI thread
        // rather than the bridge's calling thread.
        Handler(Looper.getMainLooper()).post {
            WebView.setWebContentsDebuggingEnabled(enabled)
        }
    }
}
