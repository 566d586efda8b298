/*
 * Wraps SharedPreferences as a string key-value store in which writing a null or empty value
 * deletes the key, so a later get returns null.
 */
package com.shopify.cardreader.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting

internal class SharedPreferencesStorage @VisibleForTesting constructor(
    private val preferences: SharedPreferences
) {
    constructor(context: Context, fileName: String) : this(
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    )

    fun get(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * Returns every stored value as text and drops the keys; any non-string entry is converted
     * with toString.
     */
    fun getAll(): List<String> {
        return preferences.all.values.map { it.toString() }
    }

    @SuppressLint("CommitPrefEdits")
    fun set(key: String, value: String?) {
        val editor = preferences.edit()
        if (value.isNullOrEmpty()) {
            editor.remove(key)
        } else {
            editor.putString(key, value)
        }
        // apply makes the change visible in memory at once but writes it to disk asynchronously.
        editor.apply()
    }
}
