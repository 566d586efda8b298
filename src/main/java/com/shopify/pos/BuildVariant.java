/*
 * Lists the five build variants a build can be tagged with; getEntries returns a list built once
 * from values(), in declaration order.
 */
package com.shopify.pos;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BuildVariant {
    Debug,
    Mal,
    Release,
    Internal,
    Demo;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BuildVariant> getEntries() {
        return $ENTRIES;
    }
}
