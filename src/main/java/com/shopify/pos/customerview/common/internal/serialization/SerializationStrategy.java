/*
 * Turns a value into a string and back, using the given kotlinx KSerializer for that value's type
 * on each call.
 */
package com.shopify.pos.customerview.common.internal.serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public interface SerializationStrategy {

    @NotNull
    public <T> String serialize(T data, @NotNull KSerializer<T> strategy);

    public <T> T deserialize(@NotNull String data, @NotNull KSerializer<T> strategy);
}
