/*
 * Thin wrapper that forwards every call to a java.util.concurrent AtomicReference, giving atomic
 * get, set, swap and compare-and-set on a single value.
 */
package com.shopify.pos.kmmshared.models;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AtomicReference<T> {
    @NotNull
    private final java.util.concurrent.atomic.AtomicReference<T> _reference;

    public AtomicReference(T initialValue) {
        this._reference = new java.util.concurrent.atomic.AtomicReference<>(initialValue);
    }

    /**
     * Compares by identity (==), not equals(). It stores newValue and returns true only if the
     * current value is the same object as expected.
     */
    public final boolean compareAndSet(T expected, T newValue) {
        return this._reference.compareAndSet(expected, newValue);
    }

    public final T get() {
        return this._reference.get();
    }

    public final T getAndSet(@Nullable T newValue) {
        return this._reference.getAndSet(newValue);
    }

    public final void set(T value) {
        this._reference.set(value);
    }
}
