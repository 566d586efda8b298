package com.belvomex.capture.jrpc;

import com.belvomex.helpers.JsonObjectWrapper;
import com.belvomex.json.JsonObject;
import com.belvomex.utils.MapUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable JSON-RPC error with a code, a message and optional data.
 */
public final class RpcError implements JsonObject {

    public static final int INVALID_HANDLE = -11;
    /**
     * This error code is sent by the server or expected by the client when the capture client
     * does not respond for a certain amount of time while processing a waitforcaptureevent method.
     */
    public static final int WAIT_TIMEOUT = 1;

    /**
     * Invalid JSON was received by the server. An error occurred on the server while parsing the <br/>JSON text.
     */
    public static final int PARSE_ERROR = -32700;
    /**
     * The JSON sent is not a valid Request object.
     */
    public static final int INVALID_REQUEST = -32600;
    /**
     * The method does not exist/is not available.
     */
    public static final int METHOD_NOT_FOUND = -32601;
    /**
     * Invalid method parameter(s).
     */
    public static final int INVALID_PARAMS = -32602;
    /**
     * Internal JSON-RPC error. It means the Request was not correctly handled
     */
    public static final int INTERNAL_ERROR = -32603;
    /**
     * Cannot open a connection
     */
    public static final int CONNECTION_ERROR = -32500;
    /**
     * Codes missing from the table get this empty message, INVALID_HANDLE (-11) for example.
     */
    private static final String UNKNOWN_MESSAGE = "";

    private static final Map<Integer, String> messages;

    static {
        Map<Integer, String> map = new HashMap<>();

        map.put(WAIT_TIMEOUT, "Wait timeout");

        map.put(PARSE_ERROR, "Parse error");
        map.put(INVALID_REQUEST, "Invalid request");
        map.put(METHOD_NOT_FOUND, "Method not found");
        map.put(INVALID_PARAMS, "Invalid method parameter(s)");
        map.put(INTERNAL_ERROR, "Internal error");

        map.put(CONNECTION_ERROR, "Connection error");
        // The table is read-only after class initialization.
        messages = Collections.unmodifiableMap(map);
    }

    private final int code;
    private final String message;
    private final JSONObject data;

    public RpcError(int code) {
        // The message is looked up from the table above.
        this(code, MapUtils.getOrDefault(messages, code, UNKNOWN_MESSAGE));
    }

    public RpcError(int code, String message) {
        this(code, message, null);
    }

    public RpcError(int code, String message, @Nullable JsonObject data) {
        this.code = code;
        this.message = message;
        // Data is converted to a JSONObject once, at construction.
        this.data = data != null ? data.toJsonObject() : null;
    }

    /**
     * A missing "code" throws JSONException. A missing "message" gets a placeholder text.
     */
    public static RpcError createFromJSONObject(JSONObject json) throws JSONException {
        int code = json.getInt("code");
        String message = json.optString("message", "Unknown - no message provided");
        JSONObject data = json.optJSONObject("data");
        return new RpcError(code, message, new JsonObjectWrapper(data));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RpcError cast = (RpcError) o;
        // Equality uses the code only.
        return code == cast.code;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + message.hashCode();
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public JSONObject toJsonObject() {
        // Returns null if building fails. With null data, org.json omits the "data" key.
        JSONObject json = null;
        try {
            json = new JSONObject()
                    .put("code", code)
                    .put("message", message)
                    .put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
