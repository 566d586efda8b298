/*
 * Abstract base for objects that rebuild an instance from a JSON string.
 */
package com.shopify.pos.receipt.model;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDataObject {
    @NotNull
    public abstract BaseDataObject deserialize(@NotNull String json) throws Exception;
}
