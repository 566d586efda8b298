/*
 * await is a suspending call, as its Continuation parameter shows; complete is the plain
 * counterpart, with no arguments and no result.
 */
package com.shopify.pos.customerview.common.internal.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CompletionToken {

    @Nullable
    public Object await(@NotNull Continuation<? super Unit> completion);

    public void complete();
}
