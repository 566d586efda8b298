/*
 * Collects app and device facts as strings for a React Native module. Package, version and build
 * data come from the package manager, and device data comes from Build. Three values fall back to
 * development defaults when their BuildConfig field is blank.
 */
package com.shopify.reactnative.app_context_info

import android.content.Context
import android.os.Build

class AppContext (private val context: Context) {

  private val PLATFORM_CONST = "Android"

  fun getPackageName(): String {
    return context.packageName
  }

  fun getCrossPlatformId(): String {
    // A blank (empty or whitespace-only) BuildConfig value counts as unset, so a fixed development
    // id is returned instead.
    return if (BuildConfig.CROSS_PLATFORM_ID.isBlank()) "app.development" else BuildConfig.CROSS_PLATFORM_ID
  }

  fun getDeviceManufacturer(): String {
    return Build.MANUFACTURER
  }

  fun getDeviceModel(): String {
    return Build.MODEL
  }

  fun getPlatform(): String {
    return PLATFORM_CONST
  }

  fun getOSVersion(): String {
    return Build.VERSION.RELEASE
  }

  fun getBuildFlavour(): String {
   return if (BuildConfig.BUILD_FLAVOUR.isBlank()) "development" else BuildConfig.BUILD_FLAVOUR
  }

  fun getAppVersion(): String {
    // Flags 0 reads this app's own package entry, and !! throws if versionName is null.
    return context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
  }

  fun getBuildNumber(): String {
    return context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
  }

  fun getBuildIdentifier(): String {
    // When unset, the identifier is built from the package manager values; for example, version
    // 1.2.3 and build 45 give 1.2.3-development.45.
    return if (BuildConfig.BUILD_IDENTIFIER.isBlank()) "${getAppVersion()}-development.${getBuildNumber()}" else BuildConfig.BUILD_IDENTIFIER
  }

  fun getSnapshotSdkToken(): String {
    return ""
  }
}
