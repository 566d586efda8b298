/*
 * Implements KeyValueStorage over one private SharedPreferences file. Each getter checks contains
 * first, so a missing key gives null rather than the platform default, and each writer commits
 * with apply, which saves in the background without waiting.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.datetime.Instant

class SharedPrefsStore(
    private val context: Context
) : KeyValueStorage {

    private var prefs: SharedPreferences = context.getSharedPreferences(
        PrefsKey,
        Context.MODE_PRIVATE
    )

    override fun getInstant(name: String): Instant? = if (containsKey(name)) {
        // Instants are stored as epoch milliseconds, so precision below a millisecond is lost:
        // 1500 microseconds after the epoch reads back as 1 ms.
        val epochMilli = prefs.getLong(name, 0L)
        Instant.fromEpochMilliseconds(epochMilli)
    } else {
        null
    }

    override fun putInstant(name: String, value: Instant) = prefs.edit()
        .putLong(name, value.toEpochMilliseconds()).apply()

    fun containsKey(name: String) = prefs.contains(name)

    override fun clear() = prefs.edit().clear().apply()

    override fun getBoolean(name: String) = if (containsKey(name)) {
        prefs.getBoolean(name, false)
    } else {
        null
    }

    override fun getLong(name: String) = if (containsKey(name)) {
        prefs.getLong(name, 0L)
    } else {
        null
    }

    override fun getString(name: String) = if (containsKey(name)) {
        // orEmpty turns the platform's nullable result into a non-null string once contains has
        // passed.
        prefs.getString(name, "").orEmpty()
    } else {
        null
    }

    override fun putBoolean(name: String, value: Boolean) = prefs.edit()
        .putBoolean(name, value).apply()

    override fun putLong(name: String, value: Long) = prefs.edit()
        .putLong(name, value).apply()

    override fun putString(name: String, value: String) = prefs.edit()
        .putString(name, value).apply()

    override fun remove(name: String) = prefs.edit().remove(name).apply()

    companion object {

        const val PrefsKey = "native-sync"
    }
}
