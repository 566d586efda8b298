// React's part, played by the host example (see NativeMap): a bridge map with its values in plain Java.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Values live in a HashMap shared with WritableNativeMap through the package-private field. Each
 * getter casts, so reading a value as the wrong type throws ClassCastException.
 */
public class ReadableNativeMap extends NativeMap implements ReadableMap {
    /**
     * The put methods and merge store null, Boolean, Integer, Double, String or copied nested maps
     * and arrays here.
     */
    final HashMap<String, Object> values = new HashMap<>();

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    /**
     * Returns true both for a missing key and for a key mapped to null.
     */
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    /**
     * A missing or null key fails when the value is unboxed to boolean.
     */
    @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }
    @Override public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    @Override public String getString(String name) { return (String) values.get(name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }
    @Override public ReadableNativeMap getMap(String name) { return (ReadableNativeMap) values.get(name); }
    @Override public Dynamic getDynamic(String name) { return DynamicFromMap.create(this, name); }
    /**
     * A missing key reports Null, because HashMap.get returns null for it.
     */
    @Override public ReadableType getType(String name) { return typeOf(values.get(name)); }
    /**
     * The entries are the live stored ones, so nested values are bridge objects, not plain Java
     * collections.
     */
    @Override public Iterator<Map.Entry<String, Object>> getEntryIterator() { return values.entrySet().iterator(); }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        // The keys are copied into a list first, so puts into this map during iteration, such as a
        // merge into itself, cannot break the iterator. The key order follows the HashMap's order,
        // not insertion order.
        Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override public boolean hasNextKey() { return keys.hasNext(); }
            @Override public String nextKey() { return keys.next(); }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        // Nested values are converted recursively through plain.
        for (Map.Entry<String, Object> entry : values.entrySet()) result.put(entry.getKey(), plain(entry.getValue()));
        return result;
    }

    @Override public int hashCode() { return values.hashCode(); }
    /**
     * Equality compares the stored objects, so Integer 3 and Double 3.0 make two maps unequal.
     */
    @Override public boolean equals(Object other) { return other instanceof ReadableNativeMap && ((ReadableNativeMap) other).values.equals(values); }

    /**
     * Shared by both the array and the map classes. Anything that is not null, Boolean, Number,
     * String or ReadableMap falls through to Array, including objects that are not arrays.
     */
    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    /**
     * Leaves scalars and null unchanged; maps and arrays are converted recursively through their
     * own conversion methods.
     */
    static Object plain(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }

    /**
     * merge copies the whole map deeply and stores numbers as doubles.
     */
    static WritableNativeMap copyOf(ReadableMap map) {
        WritableNativeMap copy = new WritableNativeMap();
        copy.merge(map);
        return copy;
    }
}
