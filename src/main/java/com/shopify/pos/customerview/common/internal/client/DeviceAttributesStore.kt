/*
 * Keeps one DeviceAttributes value as a serialized string in a private SharedPreferences file and
 * mirrors the last saved value in a StateFlow. The public constructor seeds the flow by calling
 * get once. save writes or removes the stored entry and then updates the flow. get reads
 * preferences on every call; when only the older separate keys exist, it builds attributes from
 * them, deletes them and saves the combined entry.
 */
package com.shopify.pos.customerview.common.internal.client

import android.content.Context
import android.content.SharedPreferences
import com.shopify.pos.customerview.common.internal.serialization.JsonSerializationStrategy
import com.shopify.pos.customerview.common.internal.serialization.SerializationStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal interface DeviceAttributesStore {

    /**
     * Holds the value loaded at construction or the last one passed to save; get does not change
     * it unless it migrates legacy keys.
     */
    val deviceAttributes: StateFlow<DeviceAttributes?>

    fun get(): DeviceAttributes?

    fun save(attributes: DeviceAttributes?)

    class Default private constructor(
        private val sharedPreferences: SharedPreferences
    ) : DeviceAttributesStore {

        constructor(context: Context, fileName: String) : this(
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        ) {
            // Runs after the property initializers, so the flow and serializer already exist; a
            // migrating get also calls save, which sets this same value first.
            _deviceAttributes.value = get()
        }

        private val serializationStrategy: SerializationStrategy = JsonSerializationStrategy()

        private val _deviceAttributes = MutableStateFlow<DeviceAttributes?>(null)
        override val deviceAttributes: StateFlow<DeviceAttributes?> = _deviceAttributes.asStateFlow()

        override fun get(): DeviceAttributes? {
            val serializedAttributes =
                sharedPreferences.getString(DEVICE_ATTRIBUTES_KEY, null)

            if (serializedAttributes != null) {
                return serializationStrategy.deserialize(
                    serializedAttributes,
                    DeviceAttributes.serializer()
                )
            } else {
                // Migrate the DeviceName & CVAppVersion from legacy version
                val serviceIdentifier = sharedPreferences.getString(LEGACY_SERVICE_IDENTIFIER_KEY, null)
                    ?: return null
                val cvAppVersion = sharedPreferences.getString(LEGACY_CV_APP_VERSION, null)

                // The legacy value fills the name field, and serviceIdentifier stays null.
                val deviceAttributes = DeviceAttributes(serviceIdentifier, cvAppVersion = cvAppVersion)
                // Removing the legacy keys makes later reads take the stored-entry branch instead
                // of migrating again.
                sharedPreferences.edit().apply {
                    remove(LEGACY_SERVICE_IDENTIFIER_KEY)
                    remove(LEGACY_CV_APP_VERSION)
                    apply()
                }

                // Save and return the migrated attributes.
                save(deviceAttributes)
                return deviceAttributes
            }
        }

        override fun save(attributes: DeviceAttributes?) {
            if (attributes != null) {
                val serializedAttributes =
                    serializationStrategy.serialize(
                        attributes,
                        DeviceAttributes.serializer()
                    )
                sharedPreferences.edit().apply {
                    putString(DEVICE_ATTRIBUTES_KEY, serializedAttributes)
                    apply()
                }
            } else {
                sharedPreferences.edit().apply {
                    remove(DEVICE_ATTRIBUTES_KEY)
                    apply()
                }
            }
            // Runs for both branches, so saving null clears the stored entry and emits null to
            // collectors.
            _deviceAttributes.value = attributes
        }

        companion object {
            private const val DEVICE_ATTRIBUTES_KEY = "deviceAttributes"

            private const val LEGACY_SERVICE_IDENTIFIER_KEY = "name"
            private const val LEGACY_CV_APP_VERSION = "cvAppVersion"
        }
    }
}
