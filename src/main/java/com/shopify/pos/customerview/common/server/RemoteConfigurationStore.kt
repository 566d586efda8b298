/*
 * Persists one client Configuration message as JSON under a single key in private shared
 * preferences, and reads it back. save either writes that key or removes it, and get decodes
 * whatever is there on each call. Both go through the JSON strategy, whose ignoreUnknownKeys lets
 * stored text with extra keys still decode.
 */
package com.shopify.pos.customerview.common.server

import android.content.Context
import android.content.SharedPreferences
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.serialization.JsonSerializationStrategy
import com.shopify.pos.customerview.common.internal.serialization.SerializationStrategy
import com.shopify.pos.customerview.common.server.RemoteConfigurationStoreKt.KEY_CONFIGURATION

/**
 * Keeps the last configuration a client sent, so a restarted server can replay it.
 */
class RemoteConfigurationStore(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("RemoteConfigurationStore", Context.MODE_PRIVATE)

    private val serializationStrategy: SerializationStrategy = JsonSerializationStrategy()

    /**
     * Returns null when nothing has been saved or the key was removed; otherwise each call decodes
     * the stored text into a new instance.
     */
    fun get(): Message.Client.Connectivity.Configuration? =
        sharedPreferences.getString(KEY_CONFIGURATION, null)?.let {
            serializationStrategy.deserialize(it, Message.Client.Connectivity.Configuration.serializer())
        }

    /**
     * Null forgets the stored configuration.
     */
    fun save(clientConfiguration: Message.Client.Connectivity.Configuration?) {
        sharedPreferences.edit().apply {
            if (clientConfiguration == null) {
                remove(KEY_CONFIGURATION)
            } else {
                putString(
                    KEY_CONFIGURATION,
                    serializationStrategy.serialize(clientConfiguration, Message.Client.Connectivity.Configuration.serializer())
                )
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after save already sees the new value.
            apply()
        }
    }
}
