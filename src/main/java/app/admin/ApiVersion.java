/*
 * Two-constant enum, V1 and V2, carrying no data beyond each constant's name and order.
 */
package app.admin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApiVersion {
   V1,
   V2;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
