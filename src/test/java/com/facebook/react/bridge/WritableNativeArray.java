// React's part, played by the host example (see NativeArray): a writable bridge array in plain Java.
package com.facebook.react.bridge;

/**
 * Each push appends to the inherited list. pushInt stores an Integer and pushDouble stores a
 * Double; both read as Number, but they are not equal to each other.
 */
public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    @Override public void pushNull() { values.add(null); }
    @Override public void pushBoolean(boolean value) { values.add(value); }
    @Override public void pushDouble(double value) { values.add(value); }
    @Override public void pushInt(int value) { values.add(value); }
    @Override public void pushString(String value) { values.add(value); }
    /**
     * Nested arrays and maps are deep-copied when pushed, so later changes to the source do not
     * show here. A null argument stores a null element.
     */
    @Override public void pushArray(ReadableArray value) { values.add(value == null ? null : copyOf(value)); }
    @Override public void pushMap(ReadableMap value) { values.add(value == null ? null : ReadableNativeMap.copyOf(value)); }
}
