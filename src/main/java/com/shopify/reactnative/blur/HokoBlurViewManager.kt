/*
 * Registers the blur view with React Native and creates its instances.
 */
package com.shopify.reactnative.blur

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.fentafen.blur.api.IBlurBuild
import java.lang.ref.WeakReference

/**
 * Creates the blur views; each starts without a target bitmap.
 */
class HokoBlurViewManager : SimpleViewManager<HokoBlurView>() {
  /**
   * React Native looks the view up by this exact name, so renaming it breaks the lookup.
   */
  override fun getName(): String = "HokoBlurView"

  /**
   * The anonymous IBlurBuild overrides nothing, so it takes the interface's default behaviour
   * throughout.
   */
  override fun createViewInstance(reactContext: ThemedReactContext): HokoBlurView =
    HokoBlurView(reactContext, WeakReference(null), object : IBlurBuild {})
}
