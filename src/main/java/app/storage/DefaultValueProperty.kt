/*
 * Wraps a nullable property delegate, returning defaultValue whenever the delegate reads null;
 * writes pass straight through, so the default itself is never stored.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DefaultValueProperty<T, V : Any>(
	private val delegate: ReadWriteProperty<in T, V?>,
	private val defaultValue: V
) : ReadWriteProperty<T, V> {
	override operator fun getValue(thisRef: T, property: KProperty<*>): V {
		return delegate.getValue(thisRef, property) ?: defaultValue
	}

	override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
		delegate.setValue(thisRef, property, value)
	}
}
