/*
 * Funnels several PropertyCallback results into one answer to the wrapped callback, counting down
 * under this object's lock.
 */
package com.belvomex.capture.client;

import com.belvomex.capture.CaptureError;
import com.belvomex.capture.Property;
import com.belvomex.capture.client.callbacks.PropertyCallback;

import javax.annotation.Nullable;

/**
 * Answers the caller once for a group of property sets: after the given count of results, with the
 * first error met (or none) and the last property.
 */
final class MultiSetCallback implements PropertyCallback {
    private final PropertyCallback callback;
    private int remaining;
    private CaptureError firstError;

    MultiSetCallback(int count, PropertyCallback callback) {
        this.remaining = count;
        this.callback = callback;
    }

    @Override
    public synchronized void onComplete(@Nullable CaptureError error, @Nullable Property property) {
        // Only the first non-null error is kept: if results arrive as null, E1, E2, the answer
        // carries E1.
        if (firstError == null) {
            firstError = error;
        }
        remaining--;
        // With a count of 3, the third result answers. Further results push the count below zero
        // and are not answered.
        if (remaining == 0 && callback != null) {
            callback.onComplete(firstError, property);
        }
    }
}
