/*
 * Bundles a connection handle, an application id, a Property and an optional PropertyError into
 * one immutable value. Its JSON form nests the property's and the error's own toJsonObject output.
 * Instances are made only through the Builder, which applies no checks to what it is given.
 */
package com.belvomex.capture.troy;

import lombok.SneakyThrows;
import com.belvomex.capture.Property;
import com.belvomex.json.JsonObject;

import org.json.JSONObject;

public class PropertyRequest implements JsonObject {
    public final int mHandle;
    public final String mAppId;
    public final Property mProperty;
    public final PropertyError mError;

    private PropertyRequest(int handle, String appId, Property property, PropertyError error) {
        mHandle = handle;
        mAppId = appId;
        mProperty = property;
        mError = error;
    }

    @SneakyThrows
    @Override
    public JSONObject toJsonObject() {
        JSONObject jobj = new JSONObject();

        jobj.put("handle", mHandle);
        jobj.put("appId", mAppId);
        // The property is required here: it is serialized unconditionally, so a request built
        // without setProperty throws NullPointerException at this point.
        jobj.put("property", mProperty.toJsonObject());
        // The "error" key is omitted entirely when no error was set, so a reader can tell success
        // from failure by whether the key is present.
        if (mError != null) {
            jobj.put("error", mError.toJsonObject());
        }

        return jobj;
    }

    /**
     * Setters can be chained in any order. Any field not set stays at handle 0 or a null
     * reference.
     */
    public static class Builder {
        private int mHandle;
        private String mAppId;
        private Property mProperty;
        private PropertyError mError;

        public PropertyRequest build() {
            return new PropertyRequest(mHandle, mAppId, mProperty, mError);
        }

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setError(PropertyError error) {
            mError = error;
            return this;
        }

        public Builder setHandle(int handle) {
            mHandle = handle;
            return this;
        }

        public Builder setProperty(Property property) {
            mProperty = property;
            return this;
        }
    }
}
