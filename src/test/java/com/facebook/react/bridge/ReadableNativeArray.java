// React's part, played by the host example (see NativeArray): a bridge array with its values in plain Java.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Each getter casts the stored object, so reading an element as the wrong type throws
 * ClassCastException, and an index out of range throws IndexOutOfBoundsException.
 */
public class ReadableNativeArray extends NativeArray implements ReadableArray {
    /**
     * WritableNativeArray and copyOf fill this list with null, Boolean, Integer, Double, String or
     * copied nested maps and arrays. typeOf reports any other object as Array.
     */
    final ArrayList<Object> values = new ArrayList<>();

    @Override public int size() { return values.size(); }
    @Override public boolean isNull(int index) { return values.get(index) == null; }
    /**
     * A null element fails when it is unboxed to boolean.
     */
    @Override public boolean getBoolean(int index) { return (Boolean) values.get(index); }
    @Override public double getDouble(int index) { return ((Number) values.get(index)).doubleValue(); }
    /**
     * intValue truncates a stored double, so 2.9 is read as 2.
     */
    @Override public int getInt(int index) { return ((Number) values.get(index)).intValue(); }
    @Override public String getString(int index) { return (String) values.get(index); }
    @Override public ReadableNativeArray getArray(int index) { return (ReadableNativeArray) values.get(index); }
    @Override public ReadableNativeMap getMap(int index) { return (ReadableNativeMap) values.get(index); }
    @Override public Dynamic getDynamic(int index) { return DynamicFromArray.create(this, index); }
    @Override public ReadableType getType(int index) { return ReadableNativeMap.typeOf(values.get(index)); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> result = new ArrayList<>();
        // Nested maps and arrays are converted recursively through plain, so the result holds only
        // HashMaps, ArrayLists and scalars.
        for (Object value : values) result.add(ReadableNativeMap.plain(value));
        return result;
    }

    @Override public int hashCode() { return values.hashCode(); }
    /**
     * Equality compares the stored objects, so Integer 3 and Double 3.0 make two arrays unequal
     * even though both read as Number.
     */
    @Override public boolean equals(Object other) { return other instanceof ReadableNativeArray && ((ReadableNativeArray) other).values.equals(values); }

    /**
     * Deep copy: nested maps and arrays are copied again by pushMap and pushArray, so later
     * changes to the source do not show in the copy.
     */
    static WritableNativeArray copyOf(ReadableArray array) {
        WritableNativeArray copy = new WritableNativeArray();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null: copy.pushNull(); break;
                case Boolean: copy.pushBoolean(array.getBoolean(i)); break;
                // Numbers are stored as the Double from getDouble, so an Integer 3 in the source
                // becomes 3.0 in the copy.
                case Number: copy.values.add(array.getDouble(i)); break;
                case String: copy.pushString(array.getString(i)); break;
                case Map: copy.pushMap(array.getMap(i)); break;
                case Array: copy.pushArray(array.getArray(i)); break;
            }
        }
        return copy;
    }
}
