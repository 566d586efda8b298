package com.belvomex.capturecore;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

/**
 * helper class to keep weak reference on some object
 */
public class WeakPair<K, V> {
    /**
     * The key is held strongly; value.get() returns null once the value is collected, or at once
     * if null was passed.
     */
    public final K key;
    public final WeakReference<V> value;

    public WeakPair(K key, @Nullable V value) {
        this.key = key;
        this.value = new WeakReference<>(value);
    }
}
