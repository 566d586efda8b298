/*
 * A property delegate that keeps a nullable value in the key-value store as JSON under one fixed
 * key, using the given serializer to encode and decode it.
 */
package app.storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class PrefSerialProperty<T, V>(
    private val prefs: KeyValueStorage,
    private val name: String,
    private val serializer: KSerializer<V>,
) : ReadWriteProperty<T, V?> {

    override fun getValue(thisRef: T, property: KProperty<*>): V? {
        // A missing key returns null without decoding. Stored text that does not fit the
        // serializer makes decodeFromString throw.
        val serialized = prefs.getString(name) ?: return null
        return Json.decodeFromString(serializer, serialized)
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: V?) {
        // Null removes the key instead of storing JSON text, so the next read returns null.
        if (value != null) {
            prefs.putString(name, Json.encodeToString(serializer, value))
        } else prefs.remove(name)
    }

    /**
     * Wraps this delegate so the property can have a non-null type, backed by the given default.
     */
    fun orDefault(default: V & Any): ReadWriteProperty<T, V & Any> = DefaultValueProperty(this, default)
}
