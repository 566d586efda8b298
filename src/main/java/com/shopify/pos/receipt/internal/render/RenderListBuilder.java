package com.shopify.pos.receipt.internal.render;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects sections in the order they are added. Each add builds a new list instead of changing
 * the old one, so a list already returned by getRenderList is not altered by later adds.
 */
public final class RenderListBuilder {
    @NotNull
    private List<? extends Section<?>> renderList = CollectionsKt.emptyList();

    /**
     * A null list is ignored, and null entries inside it are dropped, so the render list never
     * holds null.
     */
    public final void unaryPlus(@Nullable List<? extends Section<?>> list) {
        if (list != null) {
            this.renderList = CollectionsKt.plus(this.renderList, CollectionsKt.filterNotNull(list));
        }
    }

    /**
     * A null section is skipped.
     */
    public final void unaryPlus(@Nullable Section<?> section) {
        if (section != null) {
            this.renderList = CollectionsKt.plus(this.renderList, section);
        }
    }

    @NotNull
    public final List<Section<?>> getRenderList() {
        return (List<Section<?>>) (List) this.renderList;
    }
}
