/*
 * Gives host code a static entry point that sets up the capture client by forwarding each
 * CaptureClientConfig field to CaptureClientProvider. @JvmStatic makes it callable from Java as a
 * plain static method.
 */
package com.shopify.reactnative.barcode_scanner_sdk

import android.content.Context
import com.shopify.reactnative.barcode_scanner_sdk.socket.CaptureClientConfig
import com.shopify.reactnative.barcode_scanner_sdk.socket.CaptureClientProvider

class BarcodeScannerSdkPackage {
  companion object {
    @JvmStatic
    fun initializeCaptureClient(context: Context, captureClientConfig: CaptureClientConfig) {
      CaptureClientProvider.initializeCaptureClient(
        context = context,
        applicationId = captureClientConfig.applicationId,
        socketSignature = captureClientConfig.socketSignature,
        socketDevId = captureClientConfig.socketDevId,
        isDebugMode = captureClientConfig.isDebugMode
      )
    }
  }
}
