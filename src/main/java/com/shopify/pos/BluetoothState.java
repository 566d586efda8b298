/*
 * Maps each Bluetooth readiness value to the lowercase string that getState returns, either
 * "ready" or "off".
 */
package com.shopify.pos;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum BluetoothState {
    BLUETOOTH_STATE_READY("ready"),
    BLUETOOTH_STATE_OFF("off");

    /**
     * Built once from values(), so getEntries returns the same shared list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String state;

    BluetoothState(String state) {
        this.state = state;
    }

    @NotNull
    public static EnumEntries<BluetoothState> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getState() {
        return state;
    }
}
