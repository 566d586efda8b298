/*
 * Registers the camera barcode scanner view with React Native and hands its manager the React
 * context.
 */
package com.shopify.reactnative.camera_barcode_scanner

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.shopify.reactnative.camera_barcode_scanner.view.CameraScannerViewManager

/**
 * Contributes the camera scanner view; it has no native modules.
 */
class CameraBarcodeScannerPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

  /**
   * Each call builds a new view manager that holds the given React context.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    listOf(CameraScannerViewManager(reactContext))
}
