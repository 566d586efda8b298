package com.belvomex.capture.jrpc;

import com.belvomex.helpers.JsonArrayWrapper;
import com.belvomex.helpers.JsonObjectWrapper;
import com.belvomex.json.JsonArray;
import com.belvomex.json.JsonObject;
import com.belvomex.json.JsonString;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depending on the method there are a few variable parameters types and counts,
 * therefore the request is constructed with a Builder.
 * ---
 * It holds two types of parameters,
 * as JSONArray and JSONObject wrappers (JsonArrayWrapper and JsonObjectWrapper)
 */
public final class RpcRequest implements JsonString, JsonObject {

    public static final String METHOD_CLOSE = "close";
    public static final String METHOD_GET_PROPERTY = "getproperty";
    public static final String METHOD_TROY_CLOSE = "troyclose";
    public static final String METHOD_TROY_DEVICE_CLOSED = "troydeviceclosed";
    public static final String METHOD_TROY_DEVICE_OPENED = "troydeviceopened";
    public static final String METHOD_TROY_GET_PROPERTY_REQUEST = "troygetpropertyrequest";
    public static final String METHOD_TROY_GET_PROPERTY_RESPONSE = "troygetpropertyresponse";
    public static final String METHOD_TROY_NOTIFY_EVENT = "troynotifyevent";
    public static final String METHOD_TROY_SET_PROPERTY_REQUEST = "troysetpropertyrequest";
    public static final String METHOD_TROY_SET_PROPERTY_RESPONSE = "troysetpropertyresponse";
    public static final String METHOD_SET_PROPERTY = "setproperty";
    public static final String METHOD_OPEN_DEVICE = "opendevice";
    public static final String METHOD_OPEN_CLIENT = "openclient";
    public static final String METHOD_WAIT = "waitforcaptureevent";
    public static final String METHOD_TROY_OPEN_REVERSE_CLIENT = "troyopenreverseclient";
    public static final String METHOD_TROY_OPEN_DEVICE = "troyopendevice";
    public static final String METHOD_TROY_WAIT = "troywaitforrequest";
    /**
     * To pass params as positional values (array)
     */
    public static final int PARAMS_TYPE_LIST = 1;
    /**
     * To pass params as key-value object (JSON or Map like)
     */
    public static final int PARAMS_TYPE_OBJECT = 2;
    /**
     * Exactly one of paramsList and paramsObject is kept.
     */
    private final Object id;
    private final String jsonrpc;
    private final String method;
    private final JSONArray paramsList;
    private final JSONObject paramsObject;

    /**
     * Use an instance of a Builder to construct this object
     *
     * @param jsonrpc      The version of JSON-RPC this request is meant to be. Defaults to 2.0
     * @param id           The unique identifier that will be returned as well by the response.
     *                     Accepted types: string or integer
     * @param method       One the Server Method
     * @param paramsList   When the request is expecting paramsList in JSONArray
     * @param paramsObject When the request is expecting paramsObject in JSONObject
     */
    private RpcRequest(String jsonrpc, Object id, String method, @Nullable JSONArray paramsList
            , @Nullable JSONObject paramsObject) {
        this.id = id;
        this.jsonrpc = jsonrpc;
        this.method = method;
        // If both forms are given, the list wins and the object is discarded.
        if (paramsList != null) {
            this.paramsList = paramsList;
            this.paramsObject = null;
        } else {
            this.paramsList = null;
            this.paramsObject = paramsObject;
        }
    }

    /**
     * @param json valid json String according to json definition
     * @return An instance of RpcRequest, representing the JSON string
     */
    public static RpcRequest createFromJsonString(String json) {
        /* PARSE THE JSON INPUT */
        JSONObject jsonString;
        try {
            jsonString = new JSONObject(json);
        } catch (JSONException e) {
            throw JsonRpcException.parseError(e);
        }

        Builder builder = new Builder();

        /* BUILD THE Request FROM THE PARSED JSON INPUT */
        try {
            String jsonrpc = jsonString.getString("jsonrpc");
            Object id = jsonString.opt("id");
            String method = jsonString.getString("method");
            // "params" may be an array or an object; the opt call for the other form returns null.
            JSONArray paramsList = jsonString.optJSONArray("params");
            JSONObject paramsObject = jsonString.optJSONObject("params");

            builder.setVersion(jsonrpc);
            // The id is kept only when it is an Integer or a String. Other values, such as 1.5 or
            // JSON null, leave it unset.
            if (id instanceof Integer) builder.setId(((Integer) id));
            else if (id instanceof String) builder.setId(((String) id));
            builder.setMethod(method);
            if (paramsList != null) builder.setParams(new JsonArrayWrapper(paramsList));
            else builder.setParams(new JsonObjectWrapper(paramsObject));

        } catch (JSONException e) {
            throw JsonRpcException.invalidRequest(e);
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RpcRequest that = (RpcRequest) o;

        // Assumes id is set; a request without an id throws NullPointerException here and in
        // hashCode.
        if (!id.equals(that.id)) return false;
        if (!jsonrpc.equals(that.jsonrpc)) return false;
        if (!method.equals(that.method)) return false;
        if (paramsList != null ? !paramsList.equals(that.paramsList) : that.paramsList != null)
            return false;
        return paramsObject != null ? paramsObject.equals(that.paramsObject) : that.paramsObject == null;

    }

    public Object getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public JSONArray getParamsList() {
        return paramsList;
    }

    public JSONObject getParamsObject() {
        return paramsObject;
    }

    public int getParamsType() {
        // Any request without a list reports the object type, including one with no params at all.
        return paramsList != null ? PARAMS_TYPE_LIST : PARAMS_TYPE_OBJECT;
    }

    public String getVersion() {
        return jsonrpc;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + jsonrpc.hashCode();
        result = 31 * result + method.hashCode();
        result = 31 * result + (paramsList != null ? paramsList.hashCode() : 0);
        result = 31 * result + (paramsObject != null ? paramsObject.hashCode() : 0);
        return result;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        try {
            // The id key is left out when there is no id.
            if (id != null) json.put("id", id);
            json.put("jsonrpc", jsonrpc);
            json.put("method", method);
            json.put("params", getParamsType() == PARAMS_TYPE_LIST ? getParamsList() : getParamsObject());
        } catch (JSONException e) {
            // rethrown unchecked, without wrapping
            throw sneakyThrow(e);
        }
        return json;
    }

    @Override
    public String toJsonString() {
        String out = null;
        Object params;
        // Uses whichever params form is present. A null value makes org.json omit that key.
        if (getParamsType() == PARAMS_TYPE_LIST) {
            params = getParamsList();
        } else {
            params = getParamsObject();
        }

        try {
            out = new JSONObject()
                    .put("id", id)
                    .put("jsonrpc", jsonrpc)
                    .put("method", method)
                    .put("params", params)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * The cast is erased at runtime, so a checked exception escapes undeclared. The return type
     * lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Callback {
        void onResponse(RpcResponse response);
    }

    /**
     * The version defaults to "2.0". The two setParams overloads clear each other, so the last
     * call wins.
     */
    public static class Builder {
        private Object id;
        private String jsonrpc = "2.0";
        private String method;
        private JsonArray pList;
        private JsonObject pObject;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setParams(JsonArray params) {
            pObject = null;
            pList = params;
            return this; // for method chaining
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setParams(JsonObject params) {
            pList = null;
            pObject = params;
            return this; // for method chaining
        }

        public RpcRequest build() {
            // Wrappers are converted to org.json values only when build is called.
            JSONArray resultPList = (pList != null) ? pList.toJsonArray() : null;
            JSONObject resultPObject = (pObject != null) ? pObject.toJsonObject() : null;

            return new RpcRequest(jsonrpc, id, method, resultPList, resultPObject);
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this; // for method chaining
        }

        public Builder setVersion(String version) {
            jsonrpc = version;
            return this; // for method chaining
        }
    }
}
