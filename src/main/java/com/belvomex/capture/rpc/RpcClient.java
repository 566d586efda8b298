/*
 * Contract for a Capture RPC client. connect and disconnect manage the client session, the device
 * methods take an explicit device handle, and getProperty and setProperty act without one. Replies
 * come back through RpcRequest.Callback, and session events go to Listener.
 */
package com.belvomex.capture.rpc;

import com.belvomex.capture.AppKey;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.troy.PropertyError;

import java.util.EventListener;

import org.json.JSONException;

public interface RpcClient {

    void closeDevice(int handle, RpcRequest.Callback callback);

    void connect(AppKey appKey);

    void disconnect();

    void getDeviceProperty(int handle, Property property, RpcRequest.Callback callback);
    void getDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback);
    void getProperty(Property property, RpcRequest.Callback callback);
    boolean isConnected();
    void openDevice(String guidStr,  RpcRequest.Callback callback);
    void setDeviceProperty(int handle, Property property, RpcRequest.Callback callback);
    void setDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback);
    void setProperty(Property property, RpcRequest.Callback callback);

    /**
     * Receives session-level events. onNotification may throw the checked JSONException, so
     * callers of it must handle or rethrow that exception.
     */
    interface Listener extends EventListener {
        void onConnected(int handle);
        void onConnectionFailure(RpcError error);
        void onDisconnected();
        void onError(RpcError error);
        void onNotification(Notification notif) throws JSONException;
    }
}
