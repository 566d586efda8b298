/*
 * Lets domain types supply their own JSON array form on request.
 */
package com.belvomex.json;

import org.json.JSONArray;

/**
 * A value that renders itself as a JSON array.
 */
public interface JsonArray {
    JSONArray toJsonArray();
}
