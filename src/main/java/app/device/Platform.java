/*
 * Lists the two client platforms and maps each one to its RetailPrivateDataAppIdentifier.
 */
package app.device;

import com.admin.type.RetailPrivateDataAppIdentifier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Platform {
        ANDROID,
        IOS;

        /**
         * Kotlin EnumEntries list of the constants, built once from values().
         */
        private static final EnumEntries<Platform> entries = EnumEntriesKt.enumEntries(values());

        @NotNull
        public final RetailPrivateDataAppIdentifier getRetailIdentifier() {
                RetailPrivateDataAppIdentifier identifier;
                // ANDROID maps to POS_ANDROID and IOS to POS_IOS_RN; a constant added without a
                // case here falls to the default branch and throws NoWhenBranchMatchedException
                // when called.
                switch (this) {
                        case ANDROID:
                                identifier = RetailPrivateDataAppIdentifier.POS_ANDROID;
                                break;
                        case IOS:
                                identifier = RetailPrivateDataAppIdentifier.POS_IOS_RN;
                                break;
                        default:
                                throw new NoWhenBranchMatchedException();
                }
                return identifier;
        }
}
