/*
 * Implemented by values such as Version that render themselves as JSON objects.
 */
package com.belvomex.json;

import org.json.JSONObject;

/**
 * A value that renders itself as a JSON object.
 */
public interface JsonObject {
    JSONObject toJsonObject();
}
