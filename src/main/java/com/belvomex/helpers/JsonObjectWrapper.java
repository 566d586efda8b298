/*
 * Returns the same JSONObject it was built with on every call, without copying, so edits made
 * through either reference are shared.
 */
package com.belvomex.helpers;

import com.belvomex.json.JsonObject;

import org.json.JSONObject;

/**
 * Wraps a ready JSONObject so it can be passed where a JsonObject is expected.
 */
public final class JsonObjectWrapper implements JsonObject {
    private final JSONObject object;

    public JsonObjectWrapper(JSONObject object) {
        this.object = object;
    }

    @Override
    public JSONObject toJsonObject() {
        return object;
    }
}
