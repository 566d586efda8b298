/*
 * Reads this app's own version code and version name from PackageManager and pairs them with fixed
 * OS identifiers. They are exposed as properties and as a map of HTTP header names to values.
 * Private helpers choose the PackageManager call at TIRAMISU. The public getters return -1 or
 * "UNKNOWN" when the lookup throws NameNotFoundException.
 */
package com.shopify.pos.kmmshared.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

class AppVersion(val context: Context) {

  private fun getLongVersionCodeCompat(info: PackageInfo) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      PackageInfoCompat.getLongVersionCode(info)
    } else {
      @Suppress("DEPRECATION")
      info.longVersionCode
    }.toInt()

  /**
   * The default flags value of 0 asks for no extra PackageInfo fields. On TIRAMISU and later, the
   * Int flags are wrapped in PackageInfoFlags as a Long.
   */
  private fun getPackageInfoCompat(manager: PackageManager, packageName: String, flags: Int = 0) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
      manager.getPackageInfo(packageName, flags)
    }

  fun getApplicationBuildNumber(): Int {
    val packageManager = context.packageManager
    val packageName = context.packageName
    return try {
      getLongVersionCodeCompat(
        getPackageInfoCompat(packageManager, packageName)
      )
    } catch (e: PackageManager.NameNotFoundException) {
      -1
    }
  }

  fun getApplicationVersion(): String {
    val packageManager = context.packageManager
    val packageName = context.packageName
    return try {
      getPackageInfoCompat(packageManager, packageName).versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
      "UNKNOWN"
    }
  }

  val deviceOS: String
    get() = "ANDROID"

  val deviceOSVersion: String
    get() = Build.VERSION.SDK_INT.toString()

  fun getVersionAndOSHTTPHeaders(): HashMap<String, String> {
    return hashMapOf(
      "X-Shopify-POS-Build-Number" to getApplicationBuildNumber().toString(),
      "X-Shopify-POS-Version-Number" to getApplicationVersion(),
      "X-Shopify-POS-OS" to deviceOS,
      "X-Shopify-POS-OS" to deviceOS,
      "X-Shopify-POS-OS-Version-Number" to deviceOSVersion
    )
  }
}
