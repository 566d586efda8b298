/*
 * Persists the pairing with the customer view display across app runs and exposes the current
 * value as a StateFlow. The flow is seeded once, at construction, through load; afterwards only
 * save changes it. save writes the preferences and then sets the flow to the value given, without
 * reading back. The certificate is stored as Base64 of its encoded bytes and the configuration as
 * JSON; load turns both back into objects.
 */
package com.shopify.pos.customerview.common.internal.client

import android.content.Context
import android.content.SharedPreferences
import com.shopify.pos.customerview.common.client.DeviceType
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStoreKt.KEY_CERTIFICATE
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStoreKt.KEY_CONFIGURATION
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStoreKt.KEY_DEVICE_TYPE
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStoreKt.KEY_HOST
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStoreKt.KEY_MESSAGING_PORT
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStoreKt.KEY_SCHEMA_VERSION
import com.shopify.pos.customerview.common.internal.serialization.JsonSerializationStrategy
import com.shopify.pos.customerview.common.internal.serialization.SerializationStrategy
import com.shopify.pos.customerview.common.internal.server.toX509Certificate
import com.shopify.pos.customerview.common.internal.util.fromBase64
import com.shopify.pos.customerview.common.internal.util.toBase64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the pairing (host, messaging port, schema version, device type, the display's certificate
 * and the last configuration) in shared preferences, and publishes it as a flow.
 */
class CustomerViewMetaDataStore(context: Context, fileName: String) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    private val serializationStrategy: SerializationStrategy = JsonSerializationStrategy()

    /**
     * Loaded during construction, so sharedPreferences and serializationStrategy must be declared
     * above this line; moved below, they would still be null when load runs.
     */
    private val _metaData = MutableStateFlow(load())
    /**
     * Read-only view: collectors can observe the pairing, but only save can change it.
     */
    val metaData: StateFlow<CustomerViewMetaData?> = _metaData.asStateFlow()

    /**
     * Null clears the stored pairing.
     */
    fun save(metaData: CustomerViewMetaData?) {
        // apply() writes to disk asynchronously, so the flow is updated below without waiting for
        // the write to finish.
        sharedPreferences.edit().apply {
            if (metaData == null) {
                // clear() wipes every key in this preferences file, including any this class did
                // not write.
                clear()
            } else {
                putString(KEY_HOST, metaData.host)
                putInt(KEY_MESSAGING_PORT, metaData.messagingPort)
                putInt(KEY_SCHEMA_VERSION, metaData.schemaVersion)
                putString(KEY_CERTIFICATE, metaData.certificate.encoded.toBase64())
                // An absent device type is removed rather than left stale, so load later sees null
                // instead of an older value.
                if (metaData.deviceType != null) putInt(KEY_DEVICE_TYPE, metaData.deviceType.type) else remove(KEY_DEVICE_TYPE)
                val configuration = metaData.configuration
                if (configuration != null) {
                    putString(
                        KEY_CONFIGURATION,
                        serializationStrategy.serialize(configuration, Message.Client.Connectivity.Configuration.serializer())
                    )
                } else {
                    // Same rule as the device type: a null configuration deletes the stored JSON.
                    remove(KEY_CONFIGURATION)
                }
            }
            apply()
        }
        _metaData.value = metaData
    }

    private fun load(): CustomerViewMetaData? {
        // Host and certificate are both required; a missing one means no pairing, and load returns
        // null.
        val host = sharedPreferences.getString(KEY_HOST, null) ?: return null
        val certificate = sharedPreferences.getString(KEY_CERTIFICATE, null) ?: return null
        return CustomerViewMetaData(
            host = host,
            messagingPort = sharedPreferences.getInt(KEY_MESSAGING_PORT, 0),
            schemaVersion = sharedPreferences.getInt(KEY_SCHEMA_VERSION, 0),
            certificate = certificate.fromBase64().toX509Certificate(),
            deviceType = if (sharedPreferences.contains(KEY_DEVICE_TYPE)) {
                DeviceType.from(sharedPreferences.getInt(KEY_DEVICE_TYPE, 0))
            } else {
                null
            },
            configuration = sharedPreferences.getString(KEY_CONFIGURATION, null)?.let {
                // The JSON is decoded with the same serializer save used to encode it.
                serializationStrategy.deserialize(it, Message.Client.Connectivity.Configuration.serializer())
            },
        )
    }
}
