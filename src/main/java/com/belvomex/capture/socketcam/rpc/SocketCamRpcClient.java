/*
 * Acts as a JSON-RPC client that registers an app as a reverse client with a capture service and
 * then answers that service's property requests. connect sends troyopenreverseclient. When the
 * reply matching the stored open id arrives, the returned handle is kept and the transport is
 * subscribed with this object as both notification listener and source of troywaitforrequest
 * polling requests. Incoming notifications are parsed and dispatched to the listener as get or set
 * property requests, and replies go out as troygetpropertyresponse or troysetpropertyresponse
 * messages. Every outgoing request takes its id from one shared odd-numbered counter, and
 * isConnected depends on the stored client handle, which is zero until the open succeeds and again
 * after closing.
 */
package com.belvomex.capture.socketcam.rpc;

import android.util.Log;

import com.belvomex.capture.AppKey;
import com.belvomex.capture.Event;
import com.belvomex.capture.Property;
import com.belvomex.capture.jrpc.BasicRpcFormatter;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.jrpc.RpcFormatter;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.jrpc.RpcResponse;
import com.belvomex.capture.rpc.RpcClient;
import com.belvomex.capture.rpc.RpcPollingRequestGenerator;
import com.belvomex.capture.rpc.RpcTransport;
import com.belvomex.capture.rpc.TroyRpcClientListener;
import com.belvomex.capture.rpc.http.HttpRpcTransport;
import com.belvomex.capture.troy.ExtensionScope;
import com.belvomex.capture.troy.PropertyError;
import com.belvomex.helpers.JsonObjectWrapper;
import com.belvomex.json.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance plays three roles at once: client API for callers, transport listener for pushed
 * notifications, and producer of polling requests. The same formatter and transport serve all
 * three.
 */
public class SocketCamRpcClient implements RpcClient, RpcTransport.Listener, RpcPollingRequestGenerator {

    public static final String TAG = SocketCamRpcClient.class.getSimpleName();
    private final RpcFormatter mRpcFormatter;
    private final RpcTransport mRpcTransport;
    private final TroyRpcClientListener mTroyListener;
    /**
     * Client handle returned by the open response. Zero means not connected, and every request
     * after connect sends this value as its handle.
     */
    private int mClientHandle;
    /**
     * Last request id handed out; it starts at 1, so the first id returned is 3.
     */
    private int mRequestCounter;
    /**
     * Sent to the service as capturehandle in the open request and fixed at construction.
     */
    private int mCaptureClientHandle;
    /**
     * Id of the most recent open request, kept so handleResponse can recognise its answer.
     */
    private int REQID_TROY_OPEN;
    /**
     * Id of the most recent close request, reset to 0 when that request cannot be rendered.
     */
    private int REQID_TROY_CLOSE;
    private int REQID_TROY_WAIT;
    /**
     * Placed in the open request as the scope value.
     */
    private ExtensionScope mExtensionScope;

    /**
     * Private; instances come from Builder, which fills in a default formatter and transport
     * before calling this.
     */
    private SocketCamRpcClient(RpcFormatter formatter, RpcTransport transport, TroyRpcClientListener listener, int captureClientHandle, ExtensionScope extensionScope) {
        mRpcFormatter = formatter;
        mRpcTransport = transport;
        mTroyListener = listener;
        mCaptureClientHandle = captureClientHandle;
        mExtensionScope = extensionScope;
        mRequestCounter = 1;
    }

    /**
     * Builds a request whose params hold the handle and the property's JSON. getProperty and
     * setProperty use it with the client handle.
     */
    private String createPropertyRequest(String method, int requestId, int handle, Property property) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("handle", handle);
            jsonParams.put("property", property.toJsonObject());
        } catch (JSONException e) {

        }
        final RpcRequest rpcRequest = new RpcRequest.Builder().setId(requestId)
                .setMethod(method)
                .setParams(new JsonObjectWrapper(jsonParams))
                .build();
        final String jsonString = mRpcFormatter.renderRpcRequest(rpcRequest);
        return jsonString;
    }

    /**
     * Wraps an event for the given handle in a troynotifyevent request with a fresh id. JSON
     * errors are logged, and the request is still rendered with whatever params were added.
     */
    private String createTroyDataEvent(int handle, Event event){
        Log.d(TAG, "SocketCam: createTroyDataEvent");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("handle", handle);
            jsonParams.put("event", event.toJsonObject());
        } catch (JSONException e) {
            handleJsonError(e);
        }
        return mRpcFormatter.renderRpcRequest(new RpcRequest.Builder()
                .setId(getNextRequestId())
                .setMethod("troynotifyevent")
                .setParams(new JsonObjectWrapper(jsonParams))
                .build());
    }

    /**
     * Same shape as createPropertyRequest but can also carry an error object; it is used for the
     * replies to the service's property requests.
     */
    private String createTroyPropertyRequest(String method, int requestId, int handle, Property property, PropertyError error) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("handle", handle);
            jsonParams.put("property", property.toJsonObject());
            // The overloads without an error pass null, so their replies have no error key at all.
            if (error != null){
                jsonParams.put("error", error.toJsonObject());
            }
        } catch (JSONException e) {
            handleJsonError(e);
        }
        final RpcRequest rpcRequest = new RpcRequest.Builder().setId(requestId)
                .setMethod(method)
                .setParams(new JsonObjectWrapper(jsonParams))
                .build();
        final String jsonString = mRpcFormatter.renderRpcRequest(rpcRequest);
        return jsonString;
    }

    /**
     * Starts from the app key's own JSON and adds capturehandle, scope and the property id list.
     * Any failure is logged and the partly filled object is still returned, so connect always
     * sends something.
     */
    private JsonObject getConnectionParam(AppKey appKey) {
        Log.d(TAG, "SocketCam: getConnectionParam");
        JSONObject jsonParams = appKey.toJsonObject();
        try {
            jsonParams.put("capturehandle", mCaptureClientHandle);
            jsonParams.put("scope", mExtensionScope);
            jsonParams.put("propertyIDs", new JSONArray(getPropertyIDList()));
        } catch (JSONException e) {
            handleJsonError(e);
        } catch (Exception e) {
            Log.e(TAG, "SocketCam: Exception creating connection param", e);
        }

        Log.d(TAG, "SocketCam: params : " + jsonParams);
        return new JsonObjectWrapper(jsonParams);
    }

    /**
     * Advances by 2 so ids stay odd, and wraps back to 1 past 999. Trace: counter 1 gives 3, then
     * 5; at 997 it gives 999, and the next call reaches 1001, which exceeds 999 and resets, so it
     * returns 1.
     */
    private int getNextRequestId() {
        mRequestCounter += 2;
        if (mRequestCounter > 999)
            mRequestCounter = 1;
        return mRequestCounter;
    }

    /**
     * Returns a one-element list that is sent as propertyIDs in the open request.
     */
    private ArrayList getPropertyIDList() {
        ArrayList propertyIDList = new ArrayList();
        propertyIDList.add(Integer.valueOf(-2147352569));
        return propertyIDList;
    }

    /**
     * Every open failure ends here, whether a transport error, an unparsable reply or an error
     * result, and is passed on to the listener's onConnectionFailure.
     */
    private void handleConnectionFailure(RpcError error) {
        Log.d(TAG, "SocketCam: handleConnectionFailure : error code : " + error.getCode() + " message : " + error.getMessage());
        mTroyListener.onConnectionFailure(error);
    }

    private void handleJsonError(JSONException e) {
        Log.e(TAG, "SocketCam: JSONException", e);
    }

    /**
     * Handles only the answer to connect; a parsed response whose id differs from REQID_TROY_OPEN
     * is ignored.
     */
    private void handleResponse(String response) {
        Log.d(TAG, "SocketCam: handleResponse : " + response);
        if (response == null) {
            // Error retrieved in the onError call back
            return;
        }
        final RpcResponse rpcResponse = mRpcFormatter.parseRpcResponse(response);
        if (rpcResponse == null) {
            // A reply that cannot be parsed is reported with the same -32500 code used for
            // transport errors.
            handleConnectionFailure(new RpcError(-32500));
            return;
        }
        if (REQID_TROY_OPEN == (int) rpcResponse.getId()) {
            JSONObject result = rpcResponse.getResult();
            Log.d(TAG, "SocketCam: open troy response : result " + result);
            if (result != null) {
                // A missing handle key yields 0 from optInt, which leaves isConnected false.
                mClientHandle = result.optInt("handle");
                //subscribe the transport for notification
                Log.d(TAG, "SocketCam: wrap : set up troy wait");
                // The handle must be stored before subscribing, because each polling request built
                // by getPollingRequest embeds mClientHandle.
                mRpcTransport.subscribe(this, this);
                Log.d(TAG, "SocketCam: call listener");
                mTroyListener.onConnected(mClientHandle);
            } else {
                final RpcError rpcError = rpcResponse.getError();
                Log.e(TAG, "SocketCam: Unable to open Capture client. Caused by error code = " + rpcError.getCode() + " message = " + rpcError.getMessage());
                // Code -93, logged as an app key mismatch, is thrown as IllegalArgumentException
                // from inside the transport callback rather than passed to onConnectionFailure.
                // Other codes go to the listener.
                if (rpcError.getCode() == -93) {
                    Log.e(TAG, "SocketCam: App key does not match the one from portal");
                    throw new IllegalArgumentException(rpcError.getMessage());
                }
                handleConnectionFailure(rpcError);
            }
        }
    }


    /**
     * Clears the handle so isConnected turns false, ends the subscription started on open, then
     * tells the listener. It runs after a close, on disconnect while not connected, and on
     * notification error -11.
     */
    private void onTransportClosed() {
        Log.d(TAG, "SocketCam: onTransportClosed");
        mClientHandle = 0;
        mRpcTransport.unsubscribe();
        mTroyListener.onDisconnected();
    }

    /**
     * Sends a reply to the service. method is troygetpropertyresponse or troysetpropertyresponse,
     * with a fresh request id and the handle the caller supplies.
     */
    private void sendGetOrSetPropertyResponse(String method, int handle, Property property, PropertyError error, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: sendGetOrSetPropertyResponse : method = " + method);
        String propertyResponse = createTroyPropertyRequest(method, getNextRequestId(), handle, property, error);
        mRpcTransport.send(propertyResponse, troyGetSetResponse(callback));
    }

    /**
     * Transport callback for property replies; it only logs which outcome occurred.
     */
    private RpcTransport.Callback troyGetSetResponse(RpcRequest.Callback callback) {
        return new RpcTransport.Callback() {
            @Override
            public void onError() {
                Log.e(TAG, "SocketCam: troyGetSetResponse error");
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "SocketCam: troyGetSetResponse success");
                //TODO: Check and see what happen when error response comes back
            }
        };
    }
    /**
     * Transport callback for troynotifyevent sends; it only logs which outcome occurred.
     */
    private RpcTransport.Callback troySendDataResponse(RpcRequest.Callback callback) {
        return new RpcTransport.Callback() {
            @Override
            public void onError() {
                Log.e(TAG, "SocketCam: send data error");
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "SocketCam: send data success");
                //TODO: Check and see what happen when error response comes back
            }
        };
    }
    /**
     * Adapts a transport callback to an RpcRequest.Callback, so the caller gets one onResponse
     * either way: the parsed reply on success or a synthesized error response on failure.
     */
    private RpcTransport.Callback wrap(final RpcRequest.Callback callback) {
        return new RpcTransport.Callback() {
            @Override
            public void onError() {
                // -32500 is the same code connect uses for transport failures, so callers see one
                // code for any request that never got an answer.
                final RpcError rpcError = new RpcError(-32500);
                final RpcResponse response = new RpcResponse.Builder().setError(rpcError).build();
                callback.onResponse(response);
            }

            @Override
            public void onResponse(String response) {
                final RpcResponse rpcResponse = mRpcFormatter.parseRpcResponse(response);
                Log.d(TAG, "SocketCam: wrap : onResponse : " + rpcResponse.toJsonString());
                callback.onResponse(rpcResponse);
            }
        };
    }

    // RpcClient interface implementation

    @Override
    public void getDeviceProperty(int handle, Property property, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: getDeviceProperty");
        // The two-argument overloads send the reply with no error; the four-argument ones below
        // add the given error.
        sendGetOrSetPropertyResponse("troygetpropertyresponse", handle, property, null, callback);
    }

    @Override
    public void setDeviceProperty(int handle, Property property, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: setDeviceProperty");
        sendGetOrSetPropertyResponse("troysetpropertyresponse", handle, property, null, callback);
    }

    @Override
    public void getDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: getDeviceProperty return not_supported_error");
        sendGetOrSetPropertyResponse("troygetpropertyresponse", handle, property, error, callback);
    }

    @Override
    public void setDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: setDeviceProperty return not_supported_error");
        sendGetOrSetPropertyResponse("troysetpropertyresponse", handle, property, error, callback);
    }

    /**
     * Closes a device handle, which is separate from the client handle used by disconnect; the
     * reply reaches the callback through wrap.
     */
    @Override
    public void closeDevice(int devHandle, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: closeDevice : handle :" + devHandle);
        JSONObject params = new JSONObject();
        try {
            params.put("handle", devHandle);
        } catch (JSONException e) {
            handleJsonError(e);
        }
        final String request = mRpcFormatter.renderRpcRequest(new RpcRequest.Builder()
                .setId(getNextRequestId())
                .setMethod("troyclose")
                .setParams(new JsonObjectWrapper(params)).build());
        mRpcTransport.send(request, wrap(callback));
    }

    /**
     * Must be called before the other requests, since they carry mClientHandle, which stays 0
     * until the open response arrives through handleResponse.
     */
    @Override
    public void connect(AppKey key) {
        Log.d(TAG, "SocketCam: Connect reverse client");
        // An incomplete key is rejected right away, before any id is used or any request sent.
        if (key.isIncomplete()) {
            Log.e(TAG, "SocketCam: Invalid app key");
            throw new IllegalArgumentException("Missing appkey");
        }
        // Stored before sending so the response callback can match its id.
        REQID_TROY_OPEN = getNextRequestId();
        final String request = mRpcFormatter.renderRpcRequest(new RpcRequest.Builder()
                .setMethod("troyopenreverseclient")
                .setId(REQID_TROY_OPEN)
                .setParams(getConnectionParam(key))
                .build());
        // Both outcomes end at the listener: failure through handleConnectionFailure, success
        // through onConnected in handleResponse.
        mRpcTransport.send(request, new RpcTransport.Callback() {
            @Override
            public void onError() {
                handleConnectionFailure(new RpcError(-32500));
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }
        });
    }

    /**
     * Whether the close request succeeds or fails, local state is cleared and the listener gets
     * onDisconnected, so the end state is the same either way.
     */
    @Override
    public void disconnect() {
        Log.d(TAG, "SocketCam: disconnect");
        if (isConnected()) {
            String request = null;
            try {
                REQID_TROY_CLOSE = getNextRequestId();
                request = mRpcFormatter.renderRpcRequest(new RpcRequest.Builder()
                        .setMethod("close")
                        .setId(REQID_TROY_CLOSE)
                        .setParams(new JsonObjectWrapper(new JSONObject("{\"handle\":" + mClientHandle + "}"))).build());
            } catch (JSONException e) {
                handleJsonError(e);
                REQID_TROY_CLOSE = 0;
            }
            mRpcTransport.send(request, new RpcTransport.Callback() {
                @Override
                public void onError() {
                    onTransportClosed();
                }

                @Override
                public void onResponse(String response) {
                    onTransportClosed();
                }
            });
        } else {
            // When not connected, this skips the network and still runs onTransportClosed, so
            // onDisconnected fires even if no open ever succeeded.
            onTransportClosed();
        }
    }

    @Override
    public void getProperty(Property property, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: getProperty() : handle = " + mClientHandle + " property = " + property + " callback = " + callback);
        String propertyRequest = createPropertyRequest("getproperty", getNextRequestId(), mClientHandle, property);
        mRpcTransport.send(propertyRequest, wrap(callback));
    }

    @Override
    public boolean isConnected() {
        // Derived only from the handle; no transport state is consulted.
        return mClientHandle != 0;
    }

    /**
     * Opens a device by guid under the client handle, with fixed type and name values; the result
     * comes back through wrap.
     */
    @Override
    public void openDevice(String guid, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: openDevice");
        Integer id = getNextRequestId();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("handle", mClientHandle);
            jsonParams.put("guid", guid);
            jsonParams.put("type", 5);
            jsonParams.put("name", "SocketCam C820");
        } catch (JSONException e) {
            handleJsonError(e);
        }
        String request = mRpcFormatter.renderRpcRequest(new RpcRequest.Builder()
                .setId(id)
                .setMethod("troyopendevice")
                .setParams(new JsonObjectWrapper(jsonParams))
                .build());
        mRpcTransport.send(request, wrap(callback));
    }

    /**
     * Pushes an event to the service as troynotifyevent, placing the given handle in params as is.
     */
    public void sendData(int handle, Event event, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: sendData : troyEvent " + event);
        String req = createTroyDataEvent(handle, event);
        Log.d(TAG, "SocketCam: sendData : req " + req);
        mRpcTransport.send(req, troySendDataResponse(callback));
    }

    @Override
    public void setProperty(Property property, RpcRequest.Callback callback) {
        Log.d(TAG, "SocketCam: setProperty() : handle = " + mClientHandle + " property = " + property + " callback = " + callback);
        // Mirrors getProperty with method setproperty. Both use the client handle, so both depend
        // on an earlier successful connect.
        String propertyRequest = createPropertyRequest("setproperty", getNextRequestId(), mClientHandle, property);
        mRpcTransport.send(propertyRequest, wrap(callback));
    }


    //implement Rpc Polling Request Generator interface
    @Override
    public String getPollingRequest() {
        // Built fresh on each call with a new id and the current client handle; returns null if
        // the params JSON cannot be built.
        try {
            return mRpcFormatter.renderRpcRequest(new RpcRequest.Builder()
                    .setId(getNextRequestId())
                    .setMethod("troywaitforrequest")
                    .setParams(new JsonObjectWrapper(new JSONObject("{\"handle\":" + mClientHandle + "}"))).build());
        } catch (JSONException e) {
            handleJsonError(e);
            return null;
        }
    }

    //implement Transport Listener interface
    @Override
    public void transportConnectionFailure() {

    }

    @Override
    public void transportReceivedNotification(String notification) {
        Log.d(TAG, "SocketCam: transportReceivedNotification : notification = " + notification);
        // Notifications use the response format, and ones that cannot be parsed are dropped
        // without any log beyond the one above.
        final RpcResponse response = mRpcFormatter.parseRpcResponse(notification);
        if (response == null) return;

        final RpcError error = response.getError();
        final JSONObject result = response.getResult();

        // When both are present, the error takes precedence over the result.
        if (error != null) {
            // error code 1 is ignored
            if (error.getCode() == 1)
                return;
            // -11 is treated as the service closing the connection: local state is cleared and,
            // since there is no return, the error also reaches onError.
            if (error.getCode() == -11) {
                onTransportClosed();
            }
            Log.e(TAG, "SocketCam: \u2757\ufe0f ERR: " + error.getCode());
            mTroyListener.onError(error);
        } else if (result != null) {
            try {
                String requestType = result.getString("method");
                JSONObject params = result.getJSONObject("params");
                // Only the two property request methods reach the listener; any other method is
                // logged and ignored.
                switch (requestType) {
                    case "troygetpropertyrequest":
                        mTroyListener.onGetPropertyRequest(params);
                        break;
                    case "troysetpropertyrequest":
                        mTroyListener.onSetPropertyRequest(params);
                        break;
                    default:
                        Log.d(TAG, "SocketCam: Unkown method");
                        break;
                }
            } catch (JSONException e) {
                handleJsonError(e);
            }

        }
    }

    /**
     * Collects constructor arguments. The listener and extension scope stay null, and the capture
     * handle stays 0, unless set.
     */
    public static class Builder {
        private RpcFormatter mFormatter;
        private TroyRpcClientListener mListener;
        private int mCaptureClientHandle;
        private ExtensionScope mExtensionScope;
        private HttpRpcTransport mTransport;

        /**
         * The formatter defaults to BasicRpcFormatter and the transport to a default HTTP
         * transport. Because the defaults are written back into the builder's fields, a later
         * build reuses the same transport instance.
         */
        public SocketCamRpcClient build() {
            if (mFormatter == null) {
                mFormatter = new BasicRpcFormatter();
            }
            if (mTransport == null) {
                mTransport = new HttpRpcTransport.Builder().build();
            }
            return new SocketCamRpcClient(mFormatter, mTransport, mListener, mCaptureClientHandle, mExtensionScope);
        }

        public Builder setCaptureClientHandle(int handle) {
            mCaptureClientHandle = handle;
            return this;
        }

        public Builder setExtensionScope(ExtensionScope extensionScope) {
            mExtensionScope = extensionScope;
            return this;
        }

        public Builder setFormatter(RpcFormatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public Builder setListener(TroyRpcClientListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Accepts only HttpRpcTransport, although the client itself works against the RpcTransport
         * interface.
         */
        public Builder setTransport(HttpRpcTransport transport) {
            mTransport = transport;
            return this;
        }
    }
}
