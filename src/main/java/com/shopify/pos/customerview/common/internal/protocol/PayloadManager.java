/*
 * Converts a Message to a string payload and back; parsing can return null when no Message
 * results.
 */
package com.shopify.pos.customerview.common.internal.protocol;

import com.shopify.pos.customerview.common.common.Message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PayloadManager {

    @NotNull
    public String getMessagePayload(@NotNull Message message);

    @Nullable
    public Message getContentFromPayload(@NotNull String message);
}
