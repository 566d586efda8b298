// React's part, played by the host example: React Native's Arguments builds maps and arrays that
// live in native memory (WritableNativeMap); on this JVM the same calls give React's own plain-Java
// JavaOnlyMap and JavaOnlyArray.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableArray fromList(List list) {
        WritableArray array = createArray();
        for (Object item : list) {
            push(array, item);
        }
        return array;
    }

    public static WritableArray fromArray(Object array) {
        WritableArray result = createArray();
        for (int i = 0; i < Array.getLength(array); i++) {
            push(result, Array.get(array, i));
        }
        return result;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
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

    public static ArrayList toList(ReadableArray array) {
        return array == null ? null : array.toArrayList();
    }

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
        else if (item.getClass().isArray()) array.pushArray(fromArray(item));
        else throw new IllegalArgumentException("Could not convert " + item.getClass());
    }
}
