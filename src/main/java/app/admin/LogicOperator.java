/*
 * Pairs OR and AND with a symbol string that is the keyword padded by one space on each side, so
 * getSymbol() for AND returns " AND ".
 */
package app.admin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogicOperator {

    OR(" OR "),
    AND(" AND "),
    ;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String symbol;

    LogicOperator(String label) {
        this.symbol = label;
    }

    @NotNull
    public final String getSymbol() {
        return this.symbol;
    }
}
