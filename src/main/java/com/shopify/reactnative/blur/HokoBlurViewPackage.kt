/*
 * Registers a React Native package that supplies no native modules and one HokoBlurViewManager,
 * built new on each createViewManagers call.
 */
package com.shopify.reactnative.blur

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class HokoBlurViewPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = ArrayList()
  override fun createViewManagers(reactContext: ReactApplicationContext): List<HokoBlurViewManager> = listOf(HokoBlurViewManager())
}
