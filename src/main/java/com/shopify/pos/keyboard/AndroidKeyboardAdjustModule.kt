/*
 * Exposes the keyboard helper to React Native JavaScript as native methods. The helper exists only
 * if an activity was present when the module initialized. Otherwise every method silently does
 * nothing through the safe calls.
 */
package com.shopify.pos.keyboard

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

@Suppress("UNUSED")
class AndroidKeyboardAdjustModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private var keyboardAdjustHelper: AndroidKeyboardAdjustHelper? = null

  override fun getName(): String {
    return "AndroidKeyboardAdjustModule"
  }

  override fun initialize() {
    super.initialize()
    currentActivity?.let {
      keyboardAdjustHelper = AndroidKeyboardAdjustHelper(it)
      keyboardAdjustHelper?.initialize()
    }
  }

  @ReactMethod
  fun reset() {
    keyboardAdjustHelper?.reset()
  }

  @ReactMethod
  fun setAdjustNothing() {
    keyboardAdjustHelper?.setAdjustNothing()
  }

  @ReactMethod
  fun setAdjustPan() {
    keyboardAdjustHelper?.setAdjustPan()
  }

  @ReactMethod
  fun setAdjustResize() {
    keyboardAdjustHelper?.setAdjustResize()
  }
}
