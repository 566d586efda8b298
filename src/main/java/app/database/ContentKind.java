/*
 * Lists four content kinds; entries exposes them in declaration order as a Kotlin EnumEntries
 * list.
 */
package app.database;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentKind {
    VARIANT,
    OPTION,
    SECTIONS,
    TRANSLATION,
    ;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
