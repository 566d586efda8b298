/*
 * Bridges an RPC request's callback to a PropertyCallback, so each response becomes one onComplete
 * call.
 */
package com.belvomex.capture.client;

import com.belvomex.capture.CaptureError;
import com.belvomex.capture.Property;
import com.belvomex.capture.client.callbacks.PropertyCallback;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.jrpc.RpcResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the RPC response to a property request into the property callback's error or property.
 */
final class PropertyCallbackAdapter implements RpcRequest.Callback {
    private final PropertyCallback callback;

    PropertyCallbackAdapter(PropertyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(RpcResponse response) {
        // An RPC error takes precedence: it is wrapped in a CaptureError and no result is read.
        if (response.getError() != null) {
            callback.onComplete(new CaptureError(response.getError()), null);
            return;
        }
        JSONObject result = response.getResult();
        // A missing result, or a result without a property object, completes with neither an error
        // nor a property.
        JSONObject property = result != null ? result.optJSONObject("property") : null;
        try {
            callback.onComplete(null, property != null ? Property.valueOf(property) : null);
        } catch (JSONException e) {
            // A property object that Property.valueOf cannot read is reported with the JSON-RPC
            // parse error code and the exception's message.
            callback.onComplete(new CaptureError(-32700, e.getMessage()), null);
        }
    }
}
