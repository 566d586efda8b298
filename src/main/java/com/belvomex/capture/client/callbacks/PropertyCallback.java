/*
 * Either argument may be null: PropertyCallbackAdapter passes an error with no property, or no
 * error with a property or with none.
 */
package com.belvomex.capture.client.callbacks;

import com.belvomex.capture.CaptureError;
import com.belvomex.capture.Property;

import javax.annotation.Nullable;

/**
 * Result of a property get or set: an error, or the property Capture returned.
 */
public interface PropertyCallback {
    void onComplete(@Nullable CaptureError error, @Nullable Property property);
}
