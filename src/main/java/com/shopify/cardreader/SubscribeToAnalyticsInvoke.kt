/*
 * Bridges a JavaScript subscribeToAnalytics call by setting the module's subscribedAnalytics flag
 * and resolving true.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

internal fun subscribeToAnalyticsInvoke(
  promise: Promise,
  module: AndroidPosCardReaderManagerModule
) {
  try {
    Logger.info("AndroidPosCardReaderManagerModule", "subscribeToAnalytics")
    // No reader state is checked, so repeated calls keep the flag true and resolve again.
    module.subscribedAnalytics = true
    promise.resolve(true)
  } catch (exception: Exception) {
    Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", exception)
    promise.reject(exception.message, exception)
  }
}
