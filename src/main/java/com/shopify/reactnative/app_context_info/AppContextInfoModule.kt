/*
 * Exposes app and device details to JavaScript as constants of a React Native module named
 * AppContextInfo. Each getConstants call builds a fresh AppContext from the module's application
 * context and copies each AppContext getter into a fixed key.
 */
package com.shopify.reactnative.app_context_info

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The cast lets a plain ReactContext be passed in, but construction throws if it is not a
 * ReactApplicationContext.
 */
class AppContextInfoModule(reactContext: ReactContext): ReactContextBaseJavaModule(reactContext as ReactApplicationContext?) {
  private val APP_CONTEXT_INFO_IMPORT_NAME = "AppContextInfo"

  /**
   * React Native reads these constants when the module is set up, so JavaScript sees fixed values
   * rather than live lookups.
   */
  override fun getConstants(): Map<String, Any>? {
    val context = AppContext(reactApplicationContext)
    return mapOf(
        "bundleIdentifier" to context.getPackageName(),
        "crossPlatformId" to context.getCrossPlatformId(),
        "deviceManufacturer" to context.getDeviceManufacturer(),
        "deviceModel" to context.getDeviceModel(),
        "platform" to context.getPlatform(),
        "osVersion" to context.getOSVersion(),
        "buildFlavour" to context.getBuildFlavour(),
        "appVersion" to context.getAppVersion(),
        "buildNumber" to context.getBuildNumber(),
        "buildIdentifier" to context.getBuildIdentifier(),
        "snapshotSdkToken" to context.getSnapshotSdkToken()
    )
  }

  /**
   * JavaScript finds the module by this name, so changing it breaks the JS side.
   */
  override fun getName(): String {
    return APP_CONTEXT_INFO_IMPORT_NAME
  }
}
