// React's part, played by the host example: React Native keeps bridge maps in native memory, which
// can't be loaded on this JVM; the host's maps keep their values in plain Java.
package com.facebook.react.bridge;

public abstract class NativeMap {
    @Override
    public String toString() {
        // The cast requires every concrete subclass to be a ReadableNativeMap. The output is the
        // plain HashMap form from toHashMap.
        return String.valueOf(((ReadableNativeMap) this).toHashMap());
    }
}
