/*
 * Exposes a React Native bridge method that sets the app-wide night mode from a theme string sent
 * by JavaScript; the module registers under NAME, which getName returns.
 */
package com.shopify.pos

import androidx.appcompat.app.AppCompatDelegate
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = AppearanceSettingsModule.NAME)
class AppearanceSettingsModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = NAME

    @ReactMethod
    fun setTheme(theme: String) {
        // Only the exact lowercase strings light, dark and device are accepted, and any other
        // value, including different casing, throws IllegalArgumentException.
        when (theme) {
            "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            "device" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            else -> throw IllegalArgumentException("Invalid theme: $theme")
        }
    }

    companion object {
        const val NAME = "AppearanceSettingsModule"
    }
}
