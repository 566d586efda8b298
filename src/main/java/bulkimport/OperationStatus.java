/*
 * Names three operation outcomes, COMPLETED, ALREADY_DONE and DISABLED, and keeps a Kotlin entries
 * list of them.
 */
package bulkimport;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OperationStatus {
    COMPLETED,
    ALREADY_DONE,
    DISABLED;

    private static final EnumEntries<OperationStatus> entries = EnumEntriesKt.enumEntries(values());
}
