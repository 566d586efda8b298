package com.shopify.pos.receipt.internal.serializer;

import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects PrintRecMessage entries in the order they are added. Each add builds a new list instead
 * of changing the current one.
 */
public final class SerializeMessageListBuilder {
    @NotNull
    private List<PrintRecMessage> serializeMessageList = CollectionsKt.emptyList();

    /**
     * Null is skipped, so optional messages can be passed directly.
     */
    public final void unaryPlus(@Nullable PrintRecMessage obj) {
        if (obj != null) {
            this.serializeMessageList = CollectionsKt.plus(this.serializeMessageList, obj);
        }
    }

    /**
     * A null list changes nothing. Null entries are filtered out and the others are appended in
     * their given order.
     */
    public final void unaryPlus(@Nullable List<PrintRecMessage> xmlObject) {
        if (xmlObject != null) {
            this.serializeMessageList = CollectionsKt.plus(this.serializeMessageList, CollectionsKt.filterNotNull(xmlObject));
        }
    }

    @NotNull
    public final List<PrintRecMessage> getSerializeMessageList() {
        return this.serializeMessageList;
    }
}
