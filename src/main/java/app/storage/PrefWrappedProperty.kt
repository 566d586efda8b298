/*
 * Works like the JSON delegate but wraps the decoded value in Holder<Tag, V>. Tag exists only at
 * the type level. Only the held value is ever written.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class PrefWrappedProperty<T, Tag, V>(
    private val prefs: KeyValueStorage,
    private val name: String,
    private val serializer: KSerializer<V>,
) : ReadWriteProperty<T, Holder<Tag, V>?> {
    override fun getValue(thisRef: T, property: KProperty<*>): Holder<Tag, V>? {
        val serialized = prefs.getString(name) ?: return null
        // A decoded null becomes a null result rather than a Holder that contains null.
        return Json.decodeFromString(serializer, serialized)?.let {
            Holder<Tag, V>(it)
        }
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: Holder<Tag, V>?) {
        if (value != null) {
            // Only value.value is encoded, so nothing about Tag is persisted.
            prefs.putString(name, Json.encodeToString(serializer, value.value))
        } else prefs.remove(name)
    }
}
