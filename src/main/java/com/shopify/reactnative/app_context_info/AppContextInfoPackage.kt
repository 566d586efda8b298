/*
 * Registers the app context info native module with React Native.
 */
package com.shopify.reactnative.app_context_info

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Contributes the app context info module; it has no views.
 */
class AppContextInfoPackage : ReactPackage {
  /**
   * Each call builds a new module bound to the given React context, so no module is shared across
   * contexts.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(AppContextInfoModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
