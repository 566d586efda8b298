/*
 * Returns finished JSON text rather than a structure to be rendered later.
 */
package com.belvomex.json;

/**
 * A value that renders itself as a JSON text.
 */
public interface JsonString {
    String toJsonString();
}
