/*
 * Property delegate storing a nullable Boolean under a fixed KeyValueStorage key; assigning null
 * removes the key, and withDefault wraps it so reads of an absent key give a fallback.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPref<T>(private val prefs: KeyValueStorage, private val name: String) : ReadWriteProperty<T, Boolean?> {
	override fun getValue(thisRef: T, property: KProperty<*>): Boolean? {
		return prefs.getBoolean(name)
	}

	override fun setValue(thisRef: T, property: KProperty<*>, value: Boolean?) {
		value?.let { prefs.putBoolean(name, it) } ?: prefs.remove(name)
	}

	fun withDefault(defaultValue: Boolean): ReadWriteProperty<T, Boolean> {
		return DefaultValueProperty(this, defaultValue)
	}
}
