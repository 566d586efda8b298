/*
 * Property delegate keeping a nullable kotlinx-datetime Instant under one KeyValueStorage key;
 * setting null removes the key rather than storing a null value.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.datetime.Instant

class InstantPref<T>(
	private val prefs: KeyValueStorage,
	private val name: String
) : ReadWriteProperty<T, Instant?> {

	override fun getValue(thisRef: T, property: KProperty<*>): Instant? {
		return prefs.getInstant(name)
	}

	override fun setValue(thisRef: T, property: KProperty<*>, value: Instant?) {
		value?.let { prefs.putInstant(name, it) } ?: prefs.remove(name)
	}
}
