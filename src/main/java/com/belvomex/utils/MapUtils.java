/*
 * A key mapped to null also yields the default: {a=null} with a default of 5 gives 5.
 */
package com.belvomex.utils;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> V getOrDefault(Map<K, V> map, K key, V defaultValue) {
        V value = map.get(key);
        return value != null ? value : defaultValue;
    }
}
