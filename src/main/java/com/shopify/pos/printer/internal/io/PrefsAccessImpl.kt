/*
 * Stores the printer library's string settings in one private SharedPreferences file, and commits
 * each write with apply().
 */
package com.shopify.pos.printer.internal.io

import android.content.Context

internal class PrefsAccessImpl(context: Context) : PrefsAccess {
    private val prefs =
        context.getSharedPreferences("com.shopify.pos.printer_preferences", Context.MODE_PRIVATE)

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun getString(name: String): String? =
        if (has(name)) prefs.getString(name, "") ?: "" else null

    override fun has(name: String): Boolean = prefs.contains(name)

    override fun putString(name: String, value: String?) =
        prefs.edit().putString(name, value).apply()

    override fun remove(name: String) = prefs.edit().remove(name).apply()
}
