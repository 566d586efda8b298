/*
 * Represents a JSON-RPC response that holds either an RpcError or a result object. Only the
 * Builder calls the constructor, and it clears one field whenever the other is set, so a response
 * never holds both. createFromJsonString parses text: a syntax failure becomes a parse-error
 * exception, and a missing version or malformed error becomes an invalid-request exception.
 * toJsonString writes the response back out, and equals and hashCode cover the version, error, id
 * and result.
 */
package com.belvomex.capture.jrpc;

import com.belvomex.helpers.JsonObjectWrapper;
import com.belvomex.json.JsonObject;
import com.belvomex.json.JsonString;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It can hold RpcError or the Result
 */
public final class RpcResponse implements JsonString {

    private RpcError error;
    private JSONObject result;
    private String jsonrpc;
    private Object id;

    private RpcResponse(String jsonrpc,
                        Object id,
                        @Nullable RpcError error,
                        @Nullable JSONObject result) {
        this.jsonrpc = jsonrpc;
        this.id = id;
        this.error = error;
        this.result = result;
    }

    /**
     * Requires a jsonrpc string. The id may be absent or of any JSON type. When an error object is
     * present it wins, and any result is ignored.
     */
    public static RpcResponse createFromJsonString(String json) {
        /* PARSE THE JSON INPUT */
        JSONObject jsonString;
        try {
            jsonString = new JSONObject(json);
        } catch (JSONException e) {
            throw JsonRpcException.parseError(e);
        }

        Builder builder = new Builder();

        /* BUILD THE Response FROM THE PARSED JSON INPUT */
        try {
            String jsonrpc = jsonString.getString("jsonrpc");
            Object id = jsonString.opt("id");
            // optJSONObject returns null for a missing or non-object value, so a scalar error or
            // result counts as absent.
            JSONObject error = jsonString.optJSONObject("error");
            JSONObject result = jsonString.optJSONObject("result");

            builder.setVersion(jsonrpc);
            builder.setId(id);
            if (error != null) {
                // createFromJSONObject requires an integer code. Its JSONException is caught below
                // and becomes an invalid-request exception.
                builder.setError(RpcError.createFromJSONObject(error));
            } else {
                builder.setResult(new JsonObjectWrapper(result));
            }


        } catch (JSONException e) {
            throw JsonRpcException.invalidRequest(e);
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RpcResponse that = (RpcResponse) o;

        if (!jsonrpc.equals(that.jsonrpc)) return false;
        // Errors are compared with RpcError.equals, which looks at the code alone, so two
        // responses whose errors differ only in message are equal.
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return result != null ? result.equals(that.result) : that.result == null;

    }

    public RpcError getError() {
        return error;
    }

    public Object getId() {
        return id;
    }

    public JSONObject getResult() {
        return result;
    }

    public String getVersion() {
        return jsonrpc;
    }

    @Override
    public int hashCode() {
        int result1 = jsonrpc.hashCode();
        result1 = 31 * result1 + (error != null ? error.hashCode() : 0);
        result1 = 31 * result1 + (id != null ? id.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        return result1;
    }

    @Override
    public String toJsonString() {
        String out = null;
        try {
            // Result is always written, but org.json's put removes a key whose value is null. So
            // only whichever of result and error is set appears, and the id key is left out when
            // id is null. A JSONException prints its trace and returns null.
            JSONObject inner = new JSONObject()
                    .put("jsonrpc", jsonrpc)
                    .put("id", id)
                    .put("result", result);
            if (error != null) inner = inner.put("error", error.toJsonObject());
            out = inner.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * The version defaults to 2.0. Whichever of setError and setResult is called last decides the
     * kind of response.
     */
    public static class Builder {
        private String jsonrpc = "2.0";
        private RpcError error;
        private Object id;
        private JsonObject result;

        public RpcResponse build() {
            // The result wrapper is converted to a JSONObject only when build runs.
            JSONObject r = (result != null) ? result.toJsonObject() : null;
            return new RpcResponse(jsonrpc, id, error, r);
        }

        public Builder setError(RpcError error) {
            this.error = error;
            result = null;
            return this;
        }

        public Builder setId(Object id) {
            this.id = id;
            return this;
        }

        public Builder setResult(JsonObject result) {
            this.result = result;
            error = null;
            return this;
        }

        public Builder setVersion(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }
    }
}
