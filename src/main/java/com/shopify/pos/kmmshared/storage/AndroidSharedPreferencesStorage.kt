/*
 * Implements SharedPreferencesStorage on top of one SharedPreferences file, storing each value as
 * a String under its key. The public constructor opens the named file in private mode, and the
 * test constructor takes an existing instance.
 */
package com.shopify.pos.kmmshared.storage

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting

class AndroidSharedPreferencesStorage @VisibleForTesting constructor(
    private val preferences: SharedPreferences
) : SharedPreferencesStorage {

    constructor(context: Context, fileName: String) :
        this(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))

    override fun get(key: String): String? {
        return preferences.getString(key, null)
    }

    override fun getAll(): List<String> {
        // This returns values only, without their keys, and any non-String entry is converted to
        // text with toString.
        return preferences.all.values.map { it.toString() }
    }

    @SuppressLint("CommitPrefEdits")
    override fun set(key: String, value: String?) {
        val editor = preferences.edit()
        (if (value.isNullOrEmpty()) editor.remove(key) else editor.putString(key, value)).apply()
    }
}
