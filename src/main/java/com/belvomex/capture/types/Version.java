/*
 * Holds a version object as JSON text; each toJsonObject call parses a new, separate JSONObject
 * from that text.
 */
package com.belvomex.capture.types;

import com.belvomex.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A version value as Capture reports it. The fields are kept as received, so the value renders back
 * to the same JSON it was read from.
 */
public final class Version implements JsonObject {
    private final String json;

    private Version(String json) {
        this.json = json;
    }

    public static Version valueOf(JSONObject jsonObject) {
        return new Version(jsonObject.toString());
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // The text can only have come from JSONObject.toString through valueOf, so a parse
            // failure here means a broken invariant and is reported unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by text, so two versions match only when their renderings are identical
        // character for character.
        return o instanceof Version && json.equals(((Version) o).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json;
    }
}
