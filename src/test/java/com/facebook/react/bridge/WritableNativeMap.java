// React's part, played by the host example (see NativeMap): a writable bridge map in plain Java.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.Map;

/**
 * Each put replaces any earlier value under the same key; putInt keeps an Integer and putDouble
 * keeps a Double.
 */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    @Override public void putNull(String key) { values.put(key, null); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    /**
     * A nested array is deep-copied on put; a null argument stores a null value under the key.
     */
    @Override public void putArray(String key, ReadableArray value) { values.put(key, value == null ? null : ReadableNativeArray.copyOf(value)); }
    /**
     * A nested map is deep-copied through copyOf, which merges it recursively.
     */
    @Override public void putMap(String key, ReadableMap value) { values.put(key, value == null ? null : copyOf(value)); }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator keys = source.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            switch (source.getType(key)) {
                case Null: putNull(key); break;
                case Boolean: putBoolean(key, source.getBoolean(key)); break;
                // Numbers bypass putInt and putDouble and are stored as the Double from getDouble,
                // so an Integer 3 in source becomes 3.0 here.
                case Number: values.put(key, source.getDouble(key)); break;
                case String: putString(key, source.getString(key)); break;
                case Map: putMap(key, source.getMap(key)); break;
                case Array: putArray(key, source.getArray(key)); break;
            }
        }
    }

    @Override
    public WritableMap copy() {
        return copyOf(this);
    }
}
