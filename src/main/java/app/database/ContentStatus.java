/*
 * Pairs each content status with a title-case display label, such as PENDING with "Pending";
 * getLabel returns that label, and entries lists both constants.
 */
package app.database;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContentStatus {
    ACTIVE("Active"),
    PENDING("Pending"),
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String label;

    ContentStatus(String label) {
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
