// React's part, played by the host example: React Native keeps bridge arrays in native memory,
// which can't be loaded on this JVM; the host's arrays keep their values in plain Java.
package com.facebook.react.bridge;

public abstract class NativeArray implements NativeArrayInterface {
    @Override
    public String toString() {
        // The cast requires every concrete subclass to be a ReadableNativeArray. The output is the
        // plain ArrayList form from toArrayList.
        return String.valueOf(((ReadableNativeArray) this).toArrayList());
    }
}
