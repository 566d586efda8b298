/*
 * Hands back the very array it was given, so changes made through either reference show in both.
 */
package com.belvomex.helpers;

import com.belvomex.json.JsonArray;

import org.json.JSONArray;

/**
 * Wraps a ready JSONArray so it can be passed where a JsonArray is expected.
 */
public final class JsonArrayWrapper implements JsonArray {
    private final JSONArray array;

    public JsonArrayWrapper(JSONArray array) {
        this.array = array;
    }

    @Override
    public JSONArray toJsonArray() {
        return array;
    }
}
