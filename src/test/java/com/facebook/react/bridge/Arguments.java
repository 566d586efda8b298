// React's part, played by the host example: React Native's Arguments builds maps and arrays that
// live in native memory; on this JVM the same calls give the plain-Java WritableNativeMap and
// WritableNativeArray of the host example.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that turn Java values (Maps, Lists, arrays, Bundles and bridge maps or arrays)
 * into WritableNativeMap and WritableNativeArray, and bridge maps back into Bundles. Every input
 * value goes through push, which picks the conversion by the value's runtime type.
 */
public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /**
     * Each entry's value is wrapped in a one-element array, so push can pick its conversion, and
     * putValue then reads index 0 back into the map by its ReadableType. For example, "n" -> 5 is
     * pushed as Integer 5, and typeOf reports it as Number, so putValue stores it through
     * putDouble as 5.0. A null map gives an empty map.
     */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap result = new WritableNativeMap();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // singletonList accepts a null element, so a null value becomes pushNull, is
                // reported as Null, and ends up as putNull on the key.
                WritableArray single = fromList(java.util.Collections.singletonList(entry.getValue()));
                putValue(result, entry.getKey(), single, 0);
            }
        }
        return result;
    }

    public static WritableNativeMap makeNativeMap(Bundle bundle) {
        WritableNativeMap result = new WritableNativeMap();
        // merge copies numbers as doubles, so an Integer that fromBundle stored with putInt
        // reaches the result as a Double.
        if (bundle != null) result.merge(fromBundle(bundle));
        return result;
    }

    public static WritableNativeArray makeNativeArray(List list) {
        WritableNativeArray result = new WritableNativeArray();
        if (list != null) for (Object item : list) push(result, item);
        return result;
    }

    /**
     * toObjects reads any array reflectively, so primitive arrays work too: int[]{1, 2} becomes
     * Integer 1 and 2, each pushed with pushInt. A non-array argument makes Array.getLength throw
     * IllegalArgumentException.
     */
    public static <T> WritableNativeArray makeNativeArray(Object array) {
        return array == null ? new WritableNativeArray() : makeNativeArray(Arrays.asList(toObjects(array)));
    }

    /**
     * Unlike makeNativeArray, args has no null check before Arrays.asList.
     */
    public static WritableNativeArray fromJavaArgs(Object[] args) {
        return makeNativeArray(Arrays.asList(args));
    }

    private static Object[] toObjects(Object array) {
        Object[] result = new Object[Array.getLength(array)];
        for (int i = 0; i < result.length; i++) result[i] = Array.get(array, i);
        return result;
    }

    /**
     * Reads element index of from by its reported type; Map and Array values are copied again by
     * putMap and putArray.
     */
    private static void putValue(WritableMap map, String key, ReadableArray from, int index) {
        switch (from.getType(index)) {
            case Null: map.putNull(key); break;
            case Boolean: map.putBoolean(key, from.getBoolean(index)); break;
            case Number: map.putDouble(key, from.getDouble(index)); break;
            case String: map.putString(key, from.getString(index)); break;
            case Map: map.putMap(key, from.getMap(index)); break;
            case Array: map.putArray(key, from.getArray(index)); break;
        }
    }

    /**
     * A null list fails in the loop rather than giving an empty array. Nested lists, maps and
     * arrays are converted recursively through push.
     */
    public static WritableArray fromList(List list) {
        WritableArray array = createArray();
        for (Object item : list) {
            push(array, item);
        }
        return array;
    }

    /**
     * Reads the array reflectively, so both primitive and object arrays are accepted.
     */
    public static WritableArray fromArray(Object array) {
        WritableArray result = createArray();
        for (int i = 0; i < Array.getLength(array); i++) {
            push(result, Array.get(array, i));
        }
        return result;
    }

    /**
     * Only Integer keeps an int value; Long, Float, Double and other Numbers are stored as
     * doubles. Nested Bundles become nested maps. Any other value type throws
     * IllegalArgumentException naming its class.
     */
    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // The null check must come first, because the instanceof tests and value.getClass()
            // below assume a value.
            if (value == null) map.putNull(key);
            else if (value instanceof Bundle) map.putMap(key, fromBundle((Bundle) value));
            else if (value instanceof String) map.putString(key, (String) value);
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) map.putInt(key, (Integer) value);
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof List) map.putArray(key, fromList((List) value));
            else if (value.getClass().isArray()) map.putArray(key, fromArray(value));
            else throw new IllegalArgumentException("Could not convert " + value.getClass());
        }
        return map;
    }

    /**
     * A null array gives null, not an empty list; nested maps and arrays come back as HashMap and
     * ArrayList.
     */
    public static ArrayList toList(ReadableArray array) {
        return array == null ? null : array.toArrayList();
    }

    /**
     * Numbers always come back as doubles, so an int 3 is read back from the Bundle as 3.0. A Null
     * entry keeps its key with a null String, and arrays are stored as a Serializable ArrayList. A
     * null map gives null.
     */
    public static Bundle toBundle(ReadableMap map) {
        if (map == null) return null;
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator it = map.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (map.getType(key)) {
                case Null: bundle.putString(key, null); break;
                case Boolean: bundle.putBoolean(key, map.getBoolean(key)); break;
                case Number: bundle.putDouble(key, map.getDouble(key)); break;
                case String: bundle.putString(key, map.getString(key)); break;
                case Map: bundle.putBundle(key, toBundle(map.getMap(key))); break;
                case Array: bundle.putSerializable(key, toList(map.getArray(key))); break;
            }
        }
        return bundle;
    }

    /**
     * The order of the tests matters. Integer comes before Number, so ints stay ints, and bridge
     * maps and arrays come before Map and List, so they are copied by pushMap and pushArray
     * instead of being converted. Raw Maps go through makeNativeMap, so their numbers arrive as
     * doubles.
     */
    private static void push(WritableArray array, Object item) {
        if (item == null) array.pushNull();
        else if (item instanceof String) array.pushString((String) item);
        else if (item instanceof Boolean) array.pushBoolean((Boolean) item);
        else if (item instanceof Integer) array.pushInt((Integer) item);
        else if (item instanceof Number) array.pushDouble(((Number) item).doubleValue());
        else if (item instanceof WritableMap) array.pushMap((WritableMap) item);
        else if (item instanceof WritableArray) array.pushArray((WritableArray) item);
        else if (item instanceof Bundle) array.pushMap(fromBundle((Bundle) item));
        else if (item instanceof List) array.pushArray(fromList((List) item));
        else if (item instanceof Map) array.pushMap(makeNativeMap((Map<String, Object>) item));
        else if (item.getClass().isArray()) array.pushArray(fromArray(item));
        else throw new IllegalArgumentException("Could not convert " + item.getClass());
    }
}
