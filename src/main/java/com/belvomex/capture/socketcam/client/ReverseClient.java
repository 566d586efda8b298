/*
 * Links a SocketCam scanner to the capture service over an RPC client. connect() starts connection
 * attempts with delayed retries, and each state change is pushed to the ReverseClientListener, so
 * setListener must run before connect or disconnect. Once connected, a device is opened whenever
 * the stored SocketCam status is 3, and the handle the service returns keys that device in
 * mSocketCamDeviceList. Property get and set requests that arrive over RPC go to the device
 * registered for their handle, or else are answered here, where only the SocketCam status property
 * is supported and changing it opens or closes devices. Scanned data and cancellations are sent
 * back as events.
 */
package com.belvomex.capture.socketcam.client;

import android.content.Context;
import android.util.Log;

import com.belvomex.capture.CaptureError;
import com.belvomex.capture.Event;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.client.Configuration;
import com.belvomex.capture.client.ConnectionState;
import com.belvomex.capture.client.callbacks.PropertyCallback;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.jrpc.RpcResponse;
import com.belvomex.capture.rpc.RpcClient;
import com.belvomex.capture.rpc.TroyRpcClientListener;
import com.belvomex.capture.socketcam.rpc.SocketCamRpcClient;
import com.belvomex.capture.socketcam.utilities.CaptureSharedPreferences;
import com.belvomex.capture.troy.ExtensionScope;
import com.belvomex.capture.troy.PropertyError;
import com.belvomex.capture.troy.SocketCamDevice;
import com.belvomex.capture.types.DecodedData;
import com.belvomex.capture.types.Device;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseClient implements SocketCamDevice.SocketCamListener, TroyRpcClientListener {

    public static final String TAG = ReverseClient.class.getSimpleName();
    /**
     * Built in the constructor as a SocketCamRpcClient with this object as its listener, which is
     * what makes the casts in sendData and sendDataCanceled hold.
     */
    private final RpcClient mRpcClient;
    /**
     * Handle given by the caller; it is passed to the RPC client builder and returned by
     * getClientHandle.
     */
    private int mClientHandle;
    // last handle received when onConnected callback is invoked
    private int mHandle;

    private final Configuration mConfiguration;

    /**
     * Current state; each update replaces it with the ConnectionState that transitionTo returns
     * from the previous one.
     */
    private ConnectionState mConnectionState;

    /**
     * Open devices keyed by the handle the service returned from openDevice; entries are added in
     * the openDevice response and removed one by one as closeDevice responses arrive.
     */
    private final Map<Integer, SocketCamDevice> mSocketCamDeviceList;

    private WeakReference<Context> mContextWeakRef;

    private ReverseClientListener mReverseClientListener;
    /**
     * Error reported with the next state 0 notification; onDisconnected clears it after use so a
     * later disconnect does not reuse it.
     */
    private CaptureError mReasonForDisconnection;
    /**
     * Counts calls to establishRpcConnection since the last connect; it is compared against
     * mMaxRetries to decide whether to retry.
     */
    private int mConnectionAttempts;
    private int mMaxRetries;

    /**
     * Moves to a state without an error and notifies the listener through
     * updateConnectionState(ConnectionState).
     */
    private void updateConnectionState(int newState){
        updateConnectionState(mConnectionState.transitionTo(newState));
    }

    public void connect() {
        Log.d(TAG, "SocketCam: connect ");
        connect(0);
    }

    /**
     * Passes the error to transitionTo only when one is given, so a null reason gives the same
     * transition as the one-argument overload.
     */
    private void updateConnectionState(int state, CaptureError error){
        Log.d(TAG, "SocketCam: updateConnectionState : error = "+error);
        if(error!=null) {
            updateConnectionState(mConnectionState.transitionTo(state, error));
        }else{
            updateConnectionState(mConnectionState.transitionTo(state));
        }
    }

    /**
     * Resets the attempt counter before the first attempt, and establishRpcConnection then raises
     * it to 1. With maxRetries 0 a single failure ends the process, because retryRpcConnection
     * finds 1 > 0.
     */
    public void connect(int maxRetries) {
        Log.d(TAG, "SocketCam: connect : maxRetries = "+maxRetries);
        mMaxRetries = maxRetries;
        // initialize the number of establish connection attempt
        updateConnectionState(2);
        mConnectionAttempts = 0;
        establishRpcConnection();
    }

    /**
     * The one place where the state field changes; the listener is called on every change, so it
     * must be set beforehand.
     */
    private void updateConnectionState(ConnectionState newState){
        Log.d(TAG, "SocketCam: notifyConnectionStateListener : connectionState = "+newState.intValue());
        mConnectionState = newState;
        mReverseClientListener.onConnectionStateChange(newState);
    }

    /**
     * The RPC client is created here but not connected; nothing goes over the wire until connect
     * is called.
     */
    public ReverseClient(WeakReference<Context> contextWeakRef,
                         Configuration configuration,
                         int clientHandle,
                         ExtensionScope scope) {
        mClientHandle = clientHandle;
        mContextWeakRef = contextWeakRef;
        mConfiguration = configuration;

        mConnectionState = new ConnectionState();
        mRpcClient = new SocketCamRpcClient.Builder()
                .setCaptureClientHandle(clientHandle)
                .setExtensionScope( scope )
                .setListener(this)
                .build();
        mSocketCamDeviceList = new HashMap<>();
    }

    /**
     * Asks the service to close each registered device. Each entry is removed from the map only
     * when its close response arrives, so the map still holds the devices until then.
     */
    private void closeDevice() {
        if (mSocketCamDeviceList != null && !mSocketCamDeviceList.isEmpty()) {
            for (final SocketCamDevice device : mSocketCamDeviceList.values()) {
                mRpcClient.closeDevice(device.getHandle(), new RpcRequest.Callback() {
                    @Override
                    public void onResponse(RpcResponse rpcResponse) {
                        Log.d(TAG, "SocketCam: closeDevice : done");
                        mSocketCamDeviceList.remove(Integer.valueOf(device.getHandle()));
                    }
                });
            }
        }
    }

    /**
     * Increments the counter before connecting, so the count includes the attempt in flight; the
     * outcome arrives later through onConnected or onConnectionFailure.
     */
    private void establishRpcConnection() {
        Log.d(TAG, "SocketCam: establishRpcConnection");
        mConnectionAttempts++;
        mRpcClient.connect(mConfiguration.getAppKey());
    }

    private byte getSocketCamStatus() {
        CaptureSharedPreferences preferences = new CaptureSharedPreferences(mContextWeakRef.get());
        // When nothing has been stored yet, the status reads as 4.
        byte socketCamStatus = preferences.get("SocketCamStatus", (byte) 4);
        Log.d(TAG,"SocketCam: getSocketCamStatus : socketCamStatus = "+(int)socketCamStatus);
        return socketCamStatus;
    }

    private boolean isConnected() {
        return mConnectionState.isConnected();
    }

    /**
     * Sleeps on the calling thread for 100 ms times the attempts made so far, then tries again.
     * Example with mMaxRetries 3: after attempts 1, 2 and 3 fail it waits 100, 200 and 300 ms;
     * after attempt 4 fails, 4 > 3 and it returns false. An interrupted sleep also returns false
     * without retrying.
     */
    private boolean retryRpcConnection() {
        try {
            if (mConnectionAttempts <= mMaxRetries) {
                int delay = mConnectionAttempts * 100;
                Log.d(TAG, "SocketCam: Retrying connection after " + delay + " millisecond delay");
                Thread.sleep(delay);
                establishRpcConnection();
                return true;
            } else {
                Log.d(TAG, "SocketCam: Not retrying connection");
                if(mConnectionAttempts >= mMaxRetries){
                    Log.d(TAG, "SocketCam: Still unable to connect after " + mMaxRetries + " retries");
                }
            }
        } catch (InterruptedException e) {
            // Do nothing
        }
        return false;
    }

    /**
     * Validates a requested status, stores it and opens or closes devices to match. It returns
     * null on success or when nothing changed, and otherwise returns the error for the caller to
     * report.
     */
    private CaptureError updateSocketCam(Byte data){
        Log.d(TAG,"SocketCam: updateSocketCam : status = "+data);
        if (data < 1 || data > 4) {
            return new CaptureError(-18,
                    "Invalid parameter. SocketCamStatus should be from 1 to 4");
        }

        if (data == 2) {
            // status 2 is stored as 4
            data = (byte) 4;
        }
        CaptureSharedPreferences preferences = new CaptureSharedPreferences(mContextWeakRef.get());
        // The -1 default differs from every valid status, so the first write is never treated as a
        // no-op.
        byte currentValue =
                preferences.get("SocketCamStatus", (byte) -1);
        // An unchanged status returns early, so repeated requests do not reopen or reclose
        // devices. For example, requesting 2 while 4 is stored returns here, because 2 was already
        // rewritten to 4.
        if(currentValue == data){
            return null;
        }
        preferences.set("SocketCamStatus", data.byteValue());
        // 3 opens a device (only if connected, see openDevice); 1 and 4 close every registered
        // device.
        switch (data) {
            case 3:
                openDevice();
                break;
            case 1:
                // No break.
            case 4:
                closeDevice();
                break;
            default:
                return new CaptureError(-15,
                        "Property not supported");
        }
        return null;
    }

    /**
     * When the RPC link is up, the state change carries error -588 before the link is closed;
     * otherwise onDisconnected runs directly, so the listener still gets state 0 with any stored
     * reason.
     */
    public void disconnect() {
        Log.d(TAG, "SocketCam: disconnect() called : client isconnected : "+ mRpcClient.isConnected());
        // if the client is connected
        if(mRpcClient.isConnected()) {
            mReasonForDisconnection = new CaptureError(-588, "Capture client is closed");
            updateConnectionState(1, mReasonForDisconnection);
            mRpcClient.disconnect();
        }
        else {
            onDisconnected();
        }
    }

    /**
     * Device-side query passed straight to the ReverseClientListener, as are getDataSourceStatus,
     * setDataSourceStatus and triggerViewFinder.
     */
    @Override
    public long getBatteryLevel() {
        return mReverseClientListener.getBatteryLevel();
    }

    public int getClientHandle() {
        return mClientHandle;
    }

    @Override
    public int getDataSourceStatus(int symbologyId, int disabledConfigurationMask) {
        return mReverseClientListener.getDataSourceStatus(symbologyId, disabledConfigurationMask);
    }

    /**
     * Answers only while connected; otherwise it returns without invoking the callback. The
     * SocketCam status property gets the stored status as a byte, and any other id gets error -15
     * with the request echoed back.
     */
    public void getProperty(final Property data, final PropertyCallback callback) {
        if(!isConnected()){
            return;
        }
        Log.d(TAG, "SocketCam: getProperty : property = "+data.id);
        CaptureError error = null;
        Property property = data;
        // only the SocketCam status property is handled here
        if(data.id != -2147352569){
            error = new CaptureError(-15, "Property not supported");
        }else{
            property=Property.create(-2147352569, Byte.valueOf(getSocketCamStatus()));
        }
        callback.onComplete(error, property);
    }

    /**
     * Returns null when no device is registered under the handle.
     */
    public SocketCamDevice getSocketCamDevice(int handle) {
        return mSocketCamDeviceList.get(handle);
    }

    /**
     * Called by the RPC client when the link is up; the handle is kept in mHandle.
     */
    @Override
    public void onConnected(int handle) {
        Log.d(TAG, "SocketCam: onConnected");
        mHandle = handle;
        // set the number of connection attempts to the max number to give up after any failure
        mConnectionAttempts = mMaxRetries + 1;
        // Both transitions are reported in turn, 3 then 4, before a device is opened.
        updateConnectionState(3);
        updateConnectionState(4);
        // connection done
        // now open the device
        openDevice();
    }

    @Override
    public void onConnectionFailure(RpcError error) {
        Log.d(TAG, "SocketCam: onConnectionFailure");
        // if the max of retries is not reached retry to establish the connection
        // retryRpcConnection
        if( !(error.getCode() == -32500  && retryRpcConnection()) ) {
            // no retries remaining. We really cannot connect
            mReasonForDisconnection = new CaptureError(error);
            disconnect();
        }
    }

    @Override
    public void onDisconnected() {
        Log.d(TAG, "SocketCam: onDisconnected");
        // Reports state 0 with the stored reason, which is null when none was recorded, and then
        // clears it.
        updateConnectionState(0, mReasonForDisconnection);
        mReasonForDisconnection = null;
    }

    @Override
    public void onError(RpcError error) {
        // RPC errors are converted to CaptureError and reported to the listener without changing
        // the connection state.
        mReverseClientListener.onError(new CaptureError(error));
    }

    @Override
    public void onGetPropertyFailedResponse(final int handle, Property property, PropertyError propertyError) {
         // Sends the property with its PropertyError back to the service for the given handle; the
         // response is ignored.
         mRpcClient.getDeviceProperty(handle, property, propertyError, new RpcRequest.Callback( ) {
             @Override public void onResponse( RpcResponse rpcResponse ) {}
         });
    }

    @Override
    public void onGetPropertyRequest(JSONObject data) {
        Log.d(TAG, "SocketCam: onGetPropertyRequest");
        // Reads "handle" and "property" from the request. A device registered under the handle is
        // given the request; otherwise getProperty handles it, and the outcome goes back through
        // the success or failure response. A malformed request is only printed as a stack trace
        // and gets no response.
        try {
            final int handle = data.getInt("handle");
            final Property property = Property.valueOf(data.getJSONObject("property"));
            SocketCamDevice socketCamDevice = mSocketCamDeviceList.get(handle);
            Log.d(TAG, "onComplete : handle = "+handle+" socketCamDevice : "+socketCamDevice);
            if(socketCamDevice!=null){
                socketCamDevice.getProperty(property);
            }else {
                getProperty(property, new PropertyCallback() {
                    @Override
                    public void onComplete(CaptureError error, Property property) {
                        Log.d(TAG, "onComplete : error : "+error);
                        if(error==null){
                            onGetPropertyResponse(handle, property);
                        }else{
                            onGetPropertyFailedResponse(handle, property, Convert.toPropertyError(error));
                        }
                    }
                });
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onGetPropertyResponse(final int handle, Property property) {
        Log.d(TAG, "onGetPropertyResponse : handle = "+handle+" mRpcClient = "+mRpcClient);
        mRpcClient.getDeviceProperty(handle, property, new RpcRequest.Callback() {
            @Override
            public void onResponse(RpcResponse rpcResponse) {}
        });
    }

    @Override
    public void onNotification(Notification data) {
        Log.d(TAG, "SocketCam: onNotification");
    }

    @Override
    public void onSetPropertyFailedResponse(final int handle, Property property, PropertyError propertyError) {
        mRpcClient.setDeviceProperty(handle, property, propertyError, new RpcRequest.Callback() {
            @Override
            public void onResponse( RpcResponse rpcResponse ) {}
        });
    }

    @Override
    public void onSetPropertyRequest(JSONObject data) {
        Log.d(TAG, "SocketCam: onPropertyRequest");
        // Same flow as onGetPropertyRequest, except that setProperty handles requests that match
        // no registered device.
        try {
            final int handle = data.getInt("handle");
            final Property property = Property.valueOf(data.getJSONObject("property"));
            SocketCamDevice socketCamDevice = mSocketCamDeviceList.get(handle);
            if (socketCamDevice != null) {
                socketCamDevice.setProperty(property);
            }else {
                setProperty(property, new PropertyCallback() {
                    @Override
                    public void onComplete(CaptureError error, Property property) {
                        if(error==null){
                            onSetPropertyResponse(handle, property);
                        }else{
                            onSetPropertyFailedResponse(handle, property, Convert.toPropertyError(error));
                        }
                    }
                });
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSetPropertyResponse(final int handle, Property property) {
        // Replies with a property that carries only the id of the one that was set.
        Property p = Property.create(property.id);
        mRpcClient.setDeviceProperty(handle, p, new RpcRequest.Callback() {
            @Override
            public void onResponse(RpcResponse rpcResponse) {}
        });
    }

    /**
     * Does nothing unless connected and the stored status is 3. Each call asks the service to open
     * a new device under a fresh random GUID. On success the returned handle keys a
     * SocketCamDevice that reports back to this object; failures are only logged.
     */
    public void openDevice() {
        if(!isConnected()){
            return;
        }
        byte value = getSocketCamStatus();
        if(value!=3) {
            return;
        }

        final String guid = UUID.randomUUID().toString();
        mRpcClient.openDevice(guid, new RpcRequest.Callback() {
            @Override
            public void onResponse( RpcResponse rpcResponse) {
                JSONObject result = rpcResponse.getResult();
                if(result!=null) {
                    Log.d(TAG, "SocketCam:  open device is successful");
                    try {
                        int id = result.getInt("handle");
                        Device deviceInformation = new Device(5,
                                guid,"SocketCam C820");
                        SocketCamDevice socketCamDevice = new SocketCamDevice(id, deviceInformation, ReverseClient.this);
                        mSocketCamDeviceList.put(id,socketCamDevice );
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    RpcError errorRpc =rpcResponse.getError();
                    if(errorRpc!=null){
                        Log.e(TAG, "SocketCam: error opening  device : error "+errorRpc.getCode());
                    }
                }
            }
        });
    }

    /**
     * Wraps the scanned bytes and barcode format in an event of type 5 and sends it for the given
     * device handle; the response is ignored.
     */
    public void sendData(int handle, byte[] data, int barcodeFormat){
        Log.d(TAG, "SocketCam: sendData : handle = "+handle);
        Event troyEvent;
        troyEvent=Event.create(5, DecodedData.create(barcodeFormat, data));
        Log.d(TAG, "SocketCam: sendData : Event = "+troyEvent.toJsonObject());
        SocketCamRpcClient client = (SocketCamRpcClient)mRpcClient;
        client.sendData(handle, troyEvent, new RpcRequest.Callback() {
            @Override
            public void onResponse(RpcResponse rpcResponse) {}
        });
    }

    /**
     * Sends an event of type 5 whose decoded data is built from the value -91 instead of scanned
     * bytes, for the given handle.
     */
    public void sendDataCanceled(int handle){
        Log.d(TAG, "SocketCam: sendData : handle = "+handle);
        Event troyEvent = Event.create(5,
                DecodedData.create(-91L));
        Log.d(TAG, "SocketCam: sendData : troyEvent = "+troyEvent.toJsonObject());
        SocketCamRpcClient client = (SocketCamRpcClient)mRpcClient;
        client.sendData(handle, troyEvent, new RpcRequest.Callback() {
            @Override
            public void onResponse(RpcResponse rpcResponse) {

            }
        });
    }

    @Override
    public boolean setDataSourceStatus(int symbologyId, int disabledConfigurationMask, int enabledConfigurationMask) {
        return mReverseClientListener.setDataSourceStatus(symbologyId, disabledConfigurationMask, enabledConfigurationMask);
    }

    public void setListener(ReverseClientListener listener){
        Log.d(TAG, "SocketCam: setListener");
        mReverseClientListener = listener;
    }

    /**
     * Answers only while connected; otherwise the callback is never called. The callback gets the
     * error from updateSocketCam, or -15 for any other id, with a property holding only the id.
     * Any exception thrown while handling, such as unboxing a null byte value in updateSocketCam,
     * becomes error -33, and the original property is returned.
     */
    public void setProperty(Property property, PropertyCallback callback) {
        if(!isConnected()){
            return;
        }
        Log.d(TAG, "SocketCam: setProperty : property = "+property.id);
        CaptureError error;
        try {
            if(property.id != -2147352569){
                error = new CaptureError(-15, "Property not supported");
            }else {
                error = updateSocketCam(property.byte_);
            }
            callback.onComplete(error, Property.create(property.id));
        }catch (Exception e){
            Log.e(TAG,"SocketCam: setSocketCamStatus : unknown status", e);
            e.printStackTrace();
            error = new CaptureError(-33, e.getMessage());
            callback.onComplete(error, property);
        }
    }

    @Override
    public void triggerViewFinder(int mode, boolean onOff) {
        mReverseClientListener.triggerViewFinder(mode, onOff);

    }
}
