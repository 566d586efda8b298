/*
 * Runs a JSON-RPC style session over an RpcTransport. connect sends an openclient request with the
 * app key; on a successful result it stores the returned handle, subscribes this object to the
 * transport and reports onConnected. Device and property calls each render a request with a fresh
 * even id through the formatter, and wrap routes the reply back to the caller. Incoming
 * notifications are parsed and forwarded to the listener. getProperty, setProperty, openDevice,
 * disconnect and polling all send the stored handles, so they depend on connect having succeeded
 * first.
 */
package com.belvomex.capture.rpc;

import com.belvomex.capture.AppKey;
import com.belvomex.capture.Event;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.jrpc.RpcFormatter;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.jrpc.RpcResponse;
import com.belvomex.capture.troy.PropertyError;
import com.belvomex.helpers.JsonObjectWrapper;
import com.belvomex.utils.StringUtils;

import java.util.logging.Logger;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRpcClient implements RpcClient, RpcTransport.Listener,
        RpcPollingRequestGenerator {

    private static final Logger log = Logger.getLogger(BaseRpcClient.class.getName());

    /**
     * Carries every rendered request, and receives this object as subscriber once openclient
     * succeeds.
     */
    private final RpcTransport transport;
    private int REQID_CLOSE;
    /**
     * Id of the pending openclient request; connect's callback compares each response's id against
     * it and ignores replies that do not match.
     */
    private int REQID_OPEN;
    private int REQID_WAIT;

    /**
     * Handle returned by openclient. disconnect and getPollingRequest put it in their params, and
     * onTransportClosed does not reset it.
     */
    private int handle;
    /**
     * Holds the same value as handle while the session is live: nonzero means connected, and
     * onTransportClosed sets it back to 0.
     */
    private int clientHandle;

    /**
     * Last id handed out; getNextRequestId advances it and wraps it around.
     */
    private int requestCounter;

    private final RpcClient.Listener listener;

    private final RpcFormatter formatter;

    protected BaseRpcClient(RpcTransport transport,
                            RpcFormatter formatter,
                            RpcClient.Listener listener) {
        this.listener = listener;
        this.transport = transport;
        this.formatter = formatter;
        // Starting at 2 makes the first issued id 4, because getNextRequestId increments before it
        // returns.
        requestCounter = 2;
    }

    private void connectionFailure(RpcError error) {
        listener.onConnectionFailure(error);
    }

    /**
     * Builds the {handle, property} params shared by getproperty and setproperty. The caller
     * supplies the id so that each request gets its own, and the formatter turns the request into
     * the wire string.
     */
    private String createPropertyRequest(String method,
                                         int id,
                                         int handle,
                                         Property property) {
        JSONObject params = new JSONObject();
        try {
            params.put("handle", handle);
            params.put("property", property.toJsonObject());
        } catch (JSONException ignored) {
        }
        RpcRequest request = new RpcRequest.Builder()
                .setId(id)
                .setMethod(method)
                .setParams(new JsonObjectWrapper(params))
                .build();
        return formatter.renderRpcRequest(request);
    }

    /**
     * Ids advance by two and stay even: 4, 6, ..., 998. The next step gives 1000, which exceeds
     * 999, so the counter restarts at 2 and returns 2. After that the cycle holds 499 ids.
     */
    private int getNextRequestId() {
        requestCounter += 2;
        if (requestCounter > 999) {
            requestCounter = 2;
        }
        return requestCounter;
    }

    /**
     * Zeroing clientHandle makes isConnected false before the listener hears onDisconnected, and
     * unsubscribe undoes the subscribe made in connect.
     */
    private void onTransportClosed() {
        log.fine("onTransportClosed() called");
        clientHandle = 0;
        transport.unsubscribe();
        listener.onDisconnected();
    }

    /**
     * Adapts a request callback to the transport. A reply string is parsed by the formatter and
     * passed on, and a transport failure becomes a response carrying RpcError -32500, so callers
     * see failures through the same onResponse path as replies.
     */
    private RpcTransport.Callback wrap(final RpcRequest.Callback callback) {
        return new RpcTransport.Callback() {
            @Override
            public void onResponse(String data) {
                RpcResponse response = formatter.parseRpcResponse(data);
                log.finer(response.toJsonString());
                callback.onResponse(response);
            }

            @Override
            public void onError() {
                RpcError error = new RpcError(-32500);
                RpcResponse response = new RpcResponse.Builder()
                        .setError(error)
                        .build();
                callback.onResponse(response);
            }
        };
    }

    @Override
    public void closeDevice(int handle, RpcRequest.Callback callback) {
        // Uses the handle the caller supplies rather than the stored client handle; the reply is
        // delivered through wrap.
        log.fine("closeDevice() called with: handle = [" + handle + "], callback = [" + callback + "]");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("handle", handle);
        } catch (JSONException ignored) {
        }
        RpcRequest request = new RpcRequest.Builder()
                .setId(getNextRequestId())
                .setMethod("close")
                .setParams(new JsonObjectWrapper(jsonParams))
                .build();

        String message = formatter.renderRpcRequest(request);
        transport.send(message, wrap(callback));
    }

    @Override
    public void connect(AppKey appKey) {
        log.fine("connect() called with: appKey = [" + appKey + "]");
        // An incomplete key fails fast: the banner is logged and the exception is thrown before
        // any request id is drawn or any message is sent.
        if (appKey.isIncomplete()) {
            String t = "\uD83D\uDE2F\n" +
                    "****************************************************************************\n" +
                    "******************       __  ____             __    __    ******************\n" +
                    "******************      / / / / /_     ____  / /_  / /    ******************\n" +
                    "******************     / / / / __ \\   / __ \\/ __ \\/ /     ******************\n" +
                    "******************    / /_/ / / / /  / /_/ / / / /_/      ******************\n" +
                    "******************    \\____/_/ /_/   \\____/_/ /_(_)       ******************\n" +
                    "****************************************************************************\n" +
                    "*                                                                          *\n" +
                    "* Action required!                                                         *\n" +
                    "*                                                                          *\n" +
                    "* The Capture client needs a valid appkey to connect to the service.       *\n" +
                    "* Please visit https://www.vendor.example/appkey to generate an appkey     *\n" +
                    "* for your app.                                                            *\n" +
                    "*                                                                          *\n" +
                    "*                              End of message                              *\n" +
                    "****************************************************************************";
            log.severe(t);
            throw new IllegalArgumentException("Missing appkey");
        }
        // Stored in a field so the anonymous callback below can recognise the reply to this exact
        // request.
        REQID_OPEN = getNextRequestId();
        RpcRequest rpcRequest = new RpcRequest.Builder()
                .setMethod("openclient")
                .setId(REQID_OPEN)
                .setParams(appKey)
                .build();
        String message = formatter.renderRpcRequest(rpcRequest);
        transport.send(message,
                new RpcTransport.Callback() {
                    @Override
                    public void onResponse(@Nonnull String data) {
                        RpcResponse response = formatter.parseRpcResponse(data);

                        // If received response to the open request
                        if (response != null &&
                                REQID_OPEN == (int) response.getId()) {
                            log.fine(String.format(
                                    "Received REQID_OPEN = %d response",
                                    REQID_OPEN));

                            // If openClient() was successful
                            if (response.getResult() != null) {
                                JSONObject rpcResultFields = response
                                        .getResult();
                                // optInt gives 0 if the result has no handle field.
                                handle = rpcResultFields.optInt("handle");

                                // Subscribe to the responses and
                                // notifications the transport receives
                                // from now on.
                                transport.subscribe(BaseRpcClient.this,
                                        BaseRpcClient.this);
                                // clientHandle is set after subscribing and before onConnected, so
                                // isConnected already returns true inside the listener's
                                // onConnected.
                                clientHandle = handle;
                                listener.onConnected(clientHandle);
                            } else {
                                // An error result is logged, then either thrown for code -93 or
                                // reported through connectionFailure.
                                RpcError error = response.getError();
                                String errorFormat = "Unable to open Capture" +
                                        " client. Caused by error %d: %s";
                                String errorText = StringUtils.format
                                        (errorFormat,
                                                error.getCode(),
                                                error.getMessage());
                                log.severe(errorText);

                                // provide a helpful message for invalid appkey
                                if (error.getCode() == -93) {
                                    // Before throwing, extra diagnostics are logged: this banner,
                                    // the app key rendered as indented JSON, and a hint when the
                                    // appId contains no colon.
                                    String appkeyco = "\uD83D\uDE2F\n" +
                                            "::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\n" +
                                            ":::::::::::::::::::::::::::::::              :::::::::::::::::::::::::::::::\n" +
                                            ":::::::::::::::::::::::::::::::  Attention!  :::::::::::::::::::::::::::::::\n" +
                                            "::::::::::::::::::::::::::::::: ^^^^^^^^^^^^ :::::::::::::::::::::::::::::::\n" +
                                            "::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\n";
                                    log.severe(appkeyco);
                                    log.severe(
                                            "Please make sure the following " +
                                                    "matches your appkey from" +
                                                    " the developer portal:");
                                    try {
                                        JSONObject appKeyJson = appKey.toJsonObject();
                                        log.severe(StringUtils.format(
                                                "%s",
                                                appKeyJson.toString(2)));
                                    } catch (JSONException t) {
                                        // A JSONException from rendering the key is rethrown
                                        // unchecked, because onResponse cannot declare it.
                                        throw sneakyThrow(t);
                                    }

                                    // appId should start with platform
                                    if (!appKey.getAppId().contains(":")) {
                                        log.severe(
                                                "Is your appId missing its " +
                                                        "platform prefix? " +
                                                        "The value should " +
                                                        "match the\n" +
                                                        "pattern \"<platform>:<applicationId>\"");
                                    }
                                    // This path throws from inside the transport callback instead
                                    // of calling connectionFailure, so the listener is not told
                                    // about this failure.
                                    throw new IllegalArgumentException(error
                                            .getMessage());
                                }

                                connectionFailure(error);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // A transport failure on openclient reaches the listener as code -32500,
                        // the same code transportConnectionFailure reports.
                        connectionFailure(
                                new RpcError(-32500));
                    }
                });
    }

    @Override
    public void disconnect() {
        // When connected, both the close reply and a send failure end in onTransportClosed. When
        // not connected it runs at once, so the listener hears onDisconnected either way.
        try {
            log.fine("disconnect() called");
            if (isConnected()) {
                REQID_CLOSE = getNextRequestId();
                RpcRequest request = new RpcRequest.Builder()
                        .setMethod("close")
                        .setId(REQID_CLOSE)
                        .setParams(
                                new JsonObjectWrapper(
                                        new JSONObject("{\"handle\":" + handle + "}")))
                        .build();
                String message = formatter.renderRpcRequest(request);
                transport.send(message,
                        new RpcTransport.Callback() {
                            @Override
                            public void onResponse(@Nonnull String data) {
                                onTransportClosed();
                            }

                            @Override
                            public void onError() {
                                onTransportClosed();
                            }
                        });
            } else {
                onTransportClosed();
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void getDeviceProperty(int handle,
                                  Property property,
                                  RpcRequest.Callback callback) {
        log.fine("getDeviceProperty() called with: handle = ["
                + handle + "], property = [" + property + "], callback = ["
                + callback + "]");
        // Sends getproperty for the device handle the caller gives; getProperty reuses this method
        // with the client handle.
        String message = createPropertyRequest("getproperty",
                getNextRequestId(),
                handle,
                property);
        transport.send(message, wrap(callback));
    }

    @Override
    public void getDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback) {

    }

    @Override
    public String getPollingRequest() {
        try {
            // Each call draws a new id and records it in REQID_WAIT. It returns a
            // waitforcaptureevent request for the handle that openclient returned, and connect
            // registers this object as the transport's polling request generator.
            REQID_WAIT = getNextRequestId();
            RpcRequest request = new RpcRequest.Builder()
                    .setId(REQID_WAIT)
                    .setMethod("waitforcaptureevent")
                    .setParams(
                            new JsonObjectWrapper(
                                    new JSONObject("{\"handle\":" + handle + "}")))
                    .build();
            String message = formatter.renderRpcRequest(request);
            return message;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void getProperty(Property property,
                            RpcRequest.Callback callback) {
        log.fine("getProperty() called with: property = ["
                + property + "], callback = [" + callback + "]");
        // Client-level properties use clientHandle, so calling this before connect sends handle 0.
        getDeviceProperty(clientHandle, property, callback);
    }

    @Override
    public boolean isConnected() {
        return clientHandle != 0;
    }

    @Override
    public void openDevice(String guidStr, RpcRequest.Callback callback) {
        log.fine("openDevice() called with: guid = ["
                + guidStr + "], callback = [" + callback + "]");
        // Opens the device with the given GUID under the client handle; the reply is delivered
        // through wrap.
        int id = getNextRequestId();
        JSONObject params = new JSONObject();
        try {
            params.put("handle", clientHandle);
            params.put("guid", guidStr);
        } catch (JSONException ignore) {
        }
        RpcRequest request = new RpcRequest.Builder()
                .setId(id)
                .setMethod("opendevice")
                .setParams(new JsonObjectWrapper(params))
                .build();
        String message = formatter.renderRpcRequest(request);
        transport.send(message,
                wrap(callback));
    }

    @Override
    public void setDeviceProperty(int handle,
                                  Property property,
                                  RpcRequest.Callback callback) {
        log.fine("setDeviceProperty() called with: handle = ["
                + handle + "], property = [" + property + "], callback = ["
                + callback + "]");
        // Same shape as getDeviceProperty, but uses the setproperty method name with the given
        // device handle.
        String message = createPropertyRequest("setproperty",
                getNextRequestId(),
                handle,
                property);
        transport.send(message, wrap(callback));
    }

    @Override
    public void setDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback) {

    }

    @Override
    public void setProperty(Property property,
                            RpcRequest.Callback callback) {
        log.fine("setProperty() called with: property = ["
                + property + "], callback = [" + callback + "]");
        // Applies the property to the client itself through its stored handle.
        setDeviceProperty(clientHandle, property, callback);
    }

    @Override
    public void transportConnectionFailure() {
        log.fine("transportConnectionFailure() called");
        // Transport-level failures reach the listener as the same -32500 error that wrap and
        // connect use.
        connectionFailure(new RpcError(-32500));
    }

    @Override
    public void transportReceivedNotification(String message) {
        try {
            log.finest("transportReceivedNotification() called" +
                    " with: notificationBody = [" + message + "]");
            RpcResponse response = formatter.parseRpcResponse(message);
            // A message the formatter cannot turn into a response is dropped.
            if (response == null) return;

            RpcError error = response.getError();
            JSONObject result = response.getResult();

            if (error != null) {
                // Errors with code 1 are dropped without logging and without notifying the
                // listener.
                if (error.getCode() == 1) {
                    return;
                }

                log.severe("ERR: " + error);
                listener.onError(error);
            } else if (result != null) {
                log.fine("Notification received from transport");

                // getInt and getJSONObject throw JSONException if a field is missing. That
                // exception, and any thrown by onNotification, is rethrown unchecked by the catch
                // below.
                Notification notification = Notification.create(
                        result.getInt("handle"),
                        Event.valueOf(result.getJSONObject("event")));

                listener.onNotification(notification);
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The declared RuntimeException return is never produced; it lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
