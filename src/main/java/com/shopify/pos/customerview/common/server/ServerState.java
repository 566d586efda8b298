/*
 * Four server lifecycle states, from stopped through starting and started to connected, plus an
 * entries list cached once at class initialization.
 */
package com.shopify.pos.customerview.common.server;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ServerState {
    STOPPED,
    STARTING,
    STARTED,
    CONNECTED;


    @NotNull private static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }


    @NotNull
    public static EnumEntries<ServerState> getEntries() {
        return ENTRIES;
    }
}
