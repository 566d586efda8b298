/*
 * Property delegate for a nullable Long under a fixed KeyValueStorage key, where null deletes the
 * entry; withDefault wraps it in DefaultValueProperty so callers see a plain Long with a fallback.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("spotless:ktlint:argument-list-wrapping")
class LongPref<T>(private val prefs: KeyValueStorage, private val name: String) : ReadWriteProperty<T, Long?> {
	override fun getValue(thisRef: T, property: KProperty<*>): Long? {
		return prefs.getLong(name)
	}

	override fun setValue(thisRef: T, property: KProperty<*>, value: Long?) {
		value?.let { prefs.putLong(name, it) } ?: prefs.remove(name)
	}

	fun withDefault(defaultValue: Long): ReadWriteProperty<T, Long> {
		return DefaultValueProperty(this, defaultValue)
	}
}
