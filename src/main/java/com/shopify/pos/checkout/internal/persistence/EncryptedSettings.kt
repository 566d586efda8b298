/*
 * Builds a multiplatform Settings store backed by Android EncryptedSharedPreferences. It also adds
 * two Settings extensions, for legacy-key checks and migration, that leave the store untouched.
 */
package com.shopify.pos.checkout.internal.persistence

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.Settings

fun getSecureAndroidSettings(
    context: Context,
): SharedPreferencesSettings {
    // The master key uses AES-256-GCM. Preference names are encrypted deterministically with
    // AES-256-SIV, so lookups by name still work, and values are encrypted with AES-256-GCM.
    val sharedPrefs = EncryptedSharedPreferences.create(
        context,
        "CHECKOUT_ENCRYPTED_SETTINGS",
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    val android = SharedPreferencesSettings(sharedPrefs)

    return android
}

fun Settings.hasLegacyKey(key: String) : Boolean {
    // No legacy keys are currently recognized
    return false
}

/**
 * ClearTask clears the returned object, so clearing it clears the receiver itself.
 */
fun Settings.migrate(key: String) : Settings {
    // No migration is currently needed; the settings are returned unchanged
    return this
}
