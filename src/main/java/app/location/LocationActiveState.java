/*
 * Three possible states of a location: ACTIVE, NOT_FOUND or NOT_ACTIVE.
 */
package app.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationActiveState {
    ACTIVE,
    NOT_FOUND,
    NOT_ACTIVE;

    private static final EnumEntries<LocationActiveState> entries = EnumEntriesKt.enumEntries(values());
}
