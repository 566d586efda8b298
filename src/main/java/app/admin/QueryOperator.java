/*
 * Maps comparison kinds to the operator text used in search strings. Every symbol starts with a
 * colon; EQUAL_TO is the bare colon, and the others append >, >=, < or <=.
 */
package app.admin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QueryOperator {
   EQUAL_TO(":"),
   GREATER_THAN(":>"),
   GREATER_THAN_OR_EQUAL_TO(":>="),
   LOWER_THAN(":<"),
   LOWER_THAN_OR_EQUAL_TO(":<=");

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String symbol;

   private QueryOperator(String symbol) {
      this.symbol = symbol;
   }

   @NotNull
   public final String getSymbol() {
      // Returns the symbol exactly as declared, so a caller must add the field name and the value
      // around it.
      return this.symbol;
   }
}
