/*
 * A message reporting that a device with a given handle was opened or closed for an application.
 * The Builder collects the type, handle and appId, and build passes them to the private
 * constructor. createRpcRequest takes the method name from the type and passes the notification
 * itself as params. toJsonObject writes only handle and appId, so the type is expressed only
 * through the method name.
 */
package com.belvomex.capture;

import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class TroyNotification implements JsonObject {

    public enum Type {
        DEVICE_OPENED,
        DEVICE_CLOSED
    }

    public int handle;

    public String appId;

    public Type type;

    public static class Builder {
        private int mHandle;

        private String mAppId;

        private Type mType;

        public Builder() { }

        public Builder setHandle(int handle) {
            mHandle = handle;
            return this;
        }

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        /**
         * Fields never set keep their defaults: handle 0, appId and type null.
         */
        public TroyNotification build() {
            return new TroyNotification(mType, mHandle, mAppId);
        }
    }

    private TroyNotification(Type type, int handle, String appId) {
        this.handle = handle;
        this.appId = appId;
        this.type = type;
    }

    public RpcRequest createRpcRequest() {
        return new RpcRequest.Builder()
                .setMethod(getMethodName())
                .setParams(this)
                .build();
    }

    /**
     * Any type other than DEVICE_CLOSED, including null when setType was never called, gives the
     * opened method name.
     */
    public String getMethodName() {
        return type == Type.DEVICE_CLOSED ? "troydeviceclosed" : "troydeviceopened";
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("handle", handle);
            object.put("appId", appId);
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged through the helper, which never returns
            // normally.
            throw sneakyThrow(e);
        }
        return object;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
