/*
 * Holds two fixed ContentKind lists in a single shared instance, which the getters hand out
 * without change.
 */
package app.database;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

final class SyncTypes {
    @NotNull
    public static final SyncTypes instance = new SyncTypes();
    @NotNull
    private static final List<ContentKind> basicTypes = CollectionsKt.listOf(ContentKind.OPTION, ContentKind.VARIANT, ContentKind.TRANSLATION);
    /**
     * Same kinds and order as basicTypes plus SECTIONS in third place, so TRANSLATION sits at
     * index 2 in basicTypes but index 3 here.
     */
    @NotNull
    private static final List<ContentKind> allTypes = CollectionsKt.listOf(ContentKind.OPTION, ContentKind.VARIANT, ContentKind.SECTIONS, ContentKind.TRANSLATION);

    private SyncTypes() {}

    @NotNull
    public final List<ContentKind> getBasicTypes() {
        return basicTypes;
    }

    @NotNull
    public final List<ContentKind> getAllTypes() {
        return allTypes;
    }
}
