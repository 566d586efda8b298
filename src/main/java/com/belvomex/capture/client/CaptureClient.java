package com.belvomex.capture.client;

import com.belvomex.capture.AppKey;
import com.belvomex.capture.CaptureError;
import com.belvomex.capture.Event;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.client.callbacks.PropertyCallback;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.rpc.RpcClient;
import com.belvomex.capture.rpc.http.HttpRpcClient;
import com.belvomex.capture.types.DeviceType;
import com.belvomex.capture.types.DiscoveredDevice;
import com.belvomex.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CaptureClient class is the main abstraction to establish the connection
 * with Capture and start working with its clients.
 * <code>
 *   // build a Capture client instance
 *   client = new CaptureClient(configuration);
 *   // connect the client to Capture
 *   client.connect(connectionCallback);
 * </code>
 * <p/>
 * Once a connection is established _connectionCallback_ will be notified.
 * If connection has a error, it can be retried again with <code>connect</code> method.
 * <p/>
 * Device, data and error events are delivered to the {@link Listener}
 * set with <code>setListener</code>, discovery events to the {@link DiscoveryListener}
 * set with <code>setDiscoveryListener</code>.
 *
 * @see com.belvomex.capture.client.DeviceClient
 */
public final class CaptureClient implements RpcClient.Listener, DeviceClient.StateListener {

    private static final Logger log = Logger.getLogger(CaptureClient.class.getName());

    /**
     * A value of 0 allows one retry, because the check is connectionAttempts <= maxRetries.
     */
    private int maxRetries;
    /**
     * Set past maxRetries on success so later failures skip retrying.
     */
    private int connectionAttempts;
    private Listener listener;
    private final RpcClient rpcClient;
    private final DeviceClientList deviceClientList;
    private ConnectionCallback connectionStateListener;
    private DiscoveryListener discoveryListener;
    private ConnectionState connectionState;
    private final Configuration.Final config;
    private CaptureError reasonForDisconnection;
    private boolean usingEmbeddedCapture;

    /**
     * Set by onConnected and reset to 0 on disconnect.
     */
    private int mHandle;

    public int getHandle() {
        return mHandle;
    }

    public interface Listener {
        void onData(DataEvent dataEvent);

        void onDeviceStateEvent(DeviceStateEvent deviceStateEvent);

        void onDeviceManagerStateEvent(DeviceManagerStateEvent deviceManagerStateEvent);

        void onError(CaptureError captureError);
    }

    public interface DiscoveryListener {
        void onDeviceDiscovered(DeviceDiscoveryEvent deviceDiscoveredEvent);

        void onDiscoveryCompleted(DeviceDiscoveryCompleteEvent deviceDiscoveryCompleteEvent);
    }

    public CaptureClient(AppKey appKey) {
        this(new Configuration().appKey(appKey));
    }

    private void updateConnectionState(int newState) {
        connectionState = connectionState.transitionTo(newState);
        notifyConnectionStateListener(connectionState);
    }

    public void connect(ConnectionCallback connectionStateListener) {
        // Zero retries: a single -32500 failure still gets one retry, because attempts is 1 and 1
        // <= 0 is false... so no retry happens.
        connect(0, connectionStateListener);
    }

    /**
     * Creates a client with the given configuration.
     *
     * @param configuration configuration of the client.
     */
    public CaptureClient(Configuration configuration) {
        log.fine("CaptureClient() called with: configuration = [" + configuration + "]");

        config = configuration.makeFinal();
        // Reads config, so config must be assigned before this call.
        rpcClient = newDefaultRpcClient();
        deviceClientList = new DeviceClientList();
        connectionState = new ConnectionState();

        configureLogging(config.logLevels);
    }

    /**
     * Transitions to the given state and notifies the connection callback.
     *
     * @param newState     The state to be notified.
     * @param captureError an optional error associated with the change state.
     */
    private void updateConnectionState(int newState, CaptureError captureError) {
        connectionState = connectionState.transitionTo(newState, captureError);
        notifyConnectionStateListener(connectionState);
    }

    /**
     * Connects the RPC client with the Capture service with given number of retries.
     *
     * @param retries                  indicates the maximum number of times the
     *                                 Capture client will try to connect to the Capture gateway
     * @param connectionStateListener. a callback to receive the connection state.
     */
    public void connect(int retries, ConnectionCallback connectionStateListener) {
        log.fine("connect() called with: maxRetries = [" + retries + "], callback = ["
                + connectionStateListener + "]");

        maxRetries = retries;
        this.connectionStateListener = connectionStateListener;
        // State 2 is notified before the first attempt, so callbacks see it before any connected
        // or failed state.
        updateConnectionState(2);

        connectionAttempts = 0;
        establishRpcConnection();
    }

    private void configureLogging(Map<String, Level> logLevels) {
        if (logLevels.isEmpty()) {
            // Without configured levels the whole com.belvomex tree logs only SEVERE.
            Logger.getLogger("com.belvomex").setLevel(Level.SEVERE);
        }
        for (Map.Entry<String, Level> entry : logLevels.entrySet()) {
            Logger.getLogger(entry.getKey()).setLevel(entry.getValue());
        }
    }

    private void establishRpcConnection() {
        connectionAttempts++;
        rpcClient.connect(config.appKey);
    }

    private void notifyConnectionStateListener(ConnectionState connectionState) {
        this.connectionState = connectionState;
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChanged(connectionState);
        }
    }

    // add some delay proportional to connectionAttempt then retry to connect.
    private boolean retryRpcConnection() {
        try {
            if (connectionAttempts <= maxRetries) {
                // Linear back-off, for example the third attempt waits 300 ms; the sleep blocks
                // the calling thread.
                int delay = connectionAttempts * 100; // in milliseconds
                log.finer(StringUtils.format("Retrying connection after %d millisecond delay",
                        delay));
                Thread.sleep(delay);
                establishRpcConnection();
                return true;
            } else {
                log.finer("Not retrying connection");
                if (connectionAttempts >= maxRetries) {
                    log.finer(StringUtils
                            .format("Still unable to connect after %d retries", maxRetries));
                    return false;
                }
            }
        } catch (InterruptedException e) {
            return false;
        }
        return false;
    }

    /**
     * Disconnects the RPC client from the Capture service
     * and flushes out the stored devices
     */
    public void disconnect() {
        log.fine("disconnect() called");
        // When already disconnected, cleanup runs directly so listeners still get state 0.
        if (rpcClient.isConnected()) {
            updateConnectionState(1, reasonForDisconnection);
            rpcClient.disconnect();
        } else {
            onDisconnected();
        }
    }

    /**
     * Gets the Capture client version.
     *
     * @param callback of type PropertyCallback
     */
    public void getCaptureVersion(PropertyCallback callback) {
        if (!isConnected()) {
            return;
        }

        // Each property getter returns without calling back when not connected.
        Property property = Property.create(-2147418111);
        rpcClient.getProperty(property, new PropertyCallbackAdapter(callback));
    }

    /**
     * Gets the Android Context
     *
     * @return Android Context
     */
    public Object getContext() {
        log.fine("getConfiguration : " + config);
        return config.context;
    }

    /**
     * @return a list of all known device connection to capture
     */
    public Collection<DeviceClient> getDeviceClientList() {
        return deviceClientList.getAllOpen();
    }

    /**
     * Gets the socketcam status
     *
     * @param callback of type PropertyCallback
     */
    public void getSocketCamStatus(final PropertyCallback callback) {
        if (!isConnected()) {
            return;
        }

        Property property = Property.create(-2147352569);
        rpcClient.getProperty(property, new PropertyCallbackAdapter(callback));
    }

    /**
     * Indicates if the RPC client is connected to Capture
     *
     * @return true if connected, false otherwise.
     */
    public boolean isConnected() {
        return connectionState.isConnected();
    }

    public boolean isUsingEmbeddedCapture() {
        return usingEmbeddedCapture;
    }

    public RpcClient newDefaultRpcClient() {
        try {
            // Reflection picks embedded Capture when RpcClientFactory provides CreateRpcClient;
            // otherwise it falls back to HTTP.
            Method connect = Class.forName("com.belvomex.capture.embeddedcapturecore.RpcClientFactory").getMethod("CreateRpcClient", Object.class, RpcClient.Listener.class);
            Object ctx = config.context;
            if (ctx == null) {
                log.warning("Embedded Capture needs the app context. Use CaptureClient(config) constructor with context set in the config.");
                // Falls back to HTTP with no context; usingEmbeddedCapture stays false.
                return new HttpRpcClient.Builder()
                        .setListener(this)
                        .build();
            }
            Object embeddedRpcClient = connect.invoke(null, ctx, this);
            usingEmbeddedCapture = true;
            return (RpcClient) embeddedRpcClient;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            log.fine("using the Companion Service");
            usingEmbeddedCapture = false;
            return new HttpRpcClient.Builder()
                    .setListener(this)
                    .build();
        }
    }

    @Override
    public void onConnected(int handle) {
        log.fine("onConnected() called");
        // stop further retries once the connection is successful
        connectionAttempts = maxRetries + 1;
        mHandle = handle;
        updateConnectionState(3);
    }

    @Override
    public void onConnectionFailure(RpcError rpcError) {
        log.fine("onConnectionFailure() called");
        // Only -32500 failures are retried; any other error disconnects immediately.
        if (rpcError.getCode() == -32500) {
            if (retryRpcConnection()) {
                return;
            }
        }
        // if we were not able to retry or the number of retries
        // has expired notify the connection callback of the problem
        reasonForDisconnection = new CaptureError(rpcError);
        // The stored reason is passed with the state-1 or state-0 notification and cleared in
        // onDisconnected.
        disconnect();
    }

    @Override
    public void onDeviceDiscovered(DeviceClient deviceClient) {
        discoveryListener.onDeviceDiscovered(new DeviceDiscoveryEvent(deviceClient));
    }

    @Override
    public void onDeviceStateChange(DeviceClient deviceClient, DeviceState state) {
        // State 4 marks the device open so getDeviceClientList() includes it.
        if (state.intValue() == 4) {
            deviceClientList.markAsOpen(deviceClient);
        }
        // Class type 1 devices are reported as device-manager events and all others as device
        // events.
        if (DeviceType.retrieveClassType(deviceClient.getDeviceType()) == 1) {
            listener.onDeviceManagerStateEvent(new DeviceManagerStateEvent(deviceClient, state));
        } else {
            listener.onDeviceStateEvent(new DeviceStateEvent(deviceClient, state));
        }
    }

    @Override
    public void onDisconnected() {
        log.fine("onDisconnected() called");
        // Devices are cleared before notifying so listeners never see stale devices.
        deviceClientList.removeAll();
        updateConnectionState(0, reasonForDisconnection);
        reasonForDisconnection = null;
        mHandle = 0;
    }

    @Override
    public void onError(RpcError rpcError) {
        log.fine("onError() called with: rpcError = [" + rpcError + "]");
        CaptureError error = new CaptureError(rpcError);
        // Error -47 is reported as a state-3 connection update carrying the error, not as a
        // listener error.
        if (error.getCode() == -47) {
            updateConnectionState(3, error);
        } else {
            listener.onError(error);
        }
    }

    @Override
    public void onNotification(Notification notice) throws JSONException {
        log.fine("onNotification() called with: notification = [" + notice + "]");
        int handle = notice.handle;
        Event event = notice.event;
        if (event == null) {
            return;
        }
        switch (event.getId()) {
            case 1:
                // device arrival
                DeviceClient deviceClient = new DeviceClient(event.device, rpcClient, this);
                deviceClientList.add(deviceClient);
                break;
            case 2:
                // device removal
                deviceClientList.remove(event.device);
                break;
            case 5:
                // decoded data
                DeviceClient dc = deviceClientList.get(handle);
                dc.dispatch(event);
                DataEvent dataEvent = new DataEvent(dc, event.getDecodedData());
                listener.onData(dataEvent);
                break;
            case 6:
                deviceClientList.get(handle).dispatch(event);
                break;
            case 7:
                deviceClientList.get(handle).dispatch(event);
                break;
            case 8:
                deviceClientList.get(handle).dispatch(event);
                break;
            case 9:
                updateConnectionState(4);
                break;
            case 10:
                deviceClientList.get(handle).updateOwnership(event.getString());
                break;
            case 11:
                // The created client is not kept here; it is expected to report through this state
                // listener.
                new DeviceClient(event.device, rpcClient, this);
                break;
            case 13:
                // device discovered
                String jsonString = event.getString();
                // Malformed JSON throws JSONException out of this method.
                JSONObject jsonObject = new JSONObject(jsonString);
                DiscoveredDevice discoveredDevice = DiscoveredDevice.valueOf(jsonObject);
                DeviceClient deviceClientDiscovered = new DeviceClient(discoveredDevice, rpcClient, this);
                deviceClientDiscovered.updateDeviceDiscovered();
                break;
            case 14:
                // discovery completed
                discoveryListener.onDiscoveryCompleted(new DeviceDiscoveryCompleteEvent(true));
                break;
        }
    }

    public void setDiscoveryListener(DiscoveryListener listener) {
        discoveryListener = listener;
    }

    public void setListener(Listener listener) {
        log.fine("setListener() called with: listener = [" + listener + "]");
        this.listener = listener;
    }

    /**
     * Sets the socketcam status
     *
     * @param status   byte value to set the socketcam status with.
     * @param callback of type PropertyCallback
     */
    public void setSocketCamStatus(byte status, final PropertyCallback callback) {
        if (!isConnected()) {
            return;
        }

        Property property = Property.create(-2147352569, status);
        rpcClient.setProperty(property, new PropertyCallbackAdapter(callback));
    }

    @Override
    public String toString() {
        return "client handle= " + getHandle() + " ";
    }
}
