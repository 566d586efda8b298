/*
 * A property delegate that maps a nullable String property directly onto one key-value entry,
 * without any conversion.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PrefStringProperty<T>(
    private val prefs: KeyValueStorage,
    private val name: String,
) : ReadWriteProperty<T, String?> {
    override fun getValue(thisRef: T, property: KProperty<*>): String? = prefs.getString(name)

    override fun setValue(thisRef: T, property: KProperty<*>, value: String?) {
        // Assigning null removes the key, so an absent key and a null value read back the same
        // way.
        if (value != null) prefs.putString(name, value)
        else prefs.remove(name)
    }
}
