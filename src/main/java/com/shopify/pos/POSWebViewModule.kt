/*
 * Exposes a method that JavaScript can call to wipe all WebView storage and cookies.
 */
package com.shopify.pos

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class POSWebViewModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "POSWebViewModule"
  }

  @ReactMethod
  fun clearAllCookies(promise: Promise) {
    // Storage is deleted, then cookies are removed without a callback, then flush writes the
    // cookie store. The promise always resolves and has no rejection path.
    WebStorage.getInstance().deleteAllData()
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
    promise.resolve("[POSWebViewModule] Android cookies cleared.")
  }
}
