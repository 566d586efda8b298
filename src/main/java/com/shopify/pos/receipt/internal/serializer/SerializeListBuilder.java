package com.shopify.pos.receipt.internal.serializer;

import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects receipt XML objects in the order they are added. Each add replaces the list with a new
 * one rather than changing the old one.
 */
public final class SerializeListBuilder {
    @NotNull
    private List<? extends RTXmlObject> serializeList = CollectionsKt.emptyList();

    /**
     * Null is ignored, so callers can pass optional objects without checking them first.
     */
    public final void unaryPlus(@Nullable RTXmlObject obj) {
        if (obj != null) {
            this.serializeList = CollectionsKt.plus(this.serializeList, obj);
        }
    }

    /**
     * A null list adds nothing. Null entries inside the list are dropped, and the remaining ones
     * keep their order.
     */
    public final void unaryPlus(@Nullable List<? extends RTXmlObject> xmlObject) {
        if (xmlObject != null) {
            this.serializeList = CollectionsKt.plus(this.serializeList, CollectionsKt.filterNotNull(xmlObject));
        }
    }

    /**
     * The cast only widens the element type, because every stored element is an RTXmlObject.
     */
    @NotNull
    public final List<RTXmlObject> getSerializeList() {
        return (List<RTXmlObject>) this.serializeList;
    }
}
