/*
 * Implements the RPC client by calling an in-process ScanApiManager directly instead of exchanging
 * JSON text. connect creates and starts the manager when none exists, opens a client whose handle
 * goes into clientHandle, and schedules a Consumer every 100 ms on a single-thread executor. Each
 * run blocks in waitForEvent and passes a decoded event to the listener as a notification. Request
 * methods turn the manager's Result into an RpcResponse for the callback. disconnect stops
 * polling, closes the client, drops the manager and resets the handle to zero; connect must run
 * before the other methods, since they dereference the manager.
 */
package com.belvomex.capture.embeddedcapturecore;

import android.content.Context;

import com.belvomex.capture.AppKey;
import com.belvomex.capture.CaptureResult;
import com.belvomex.capture.Event;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.jrpc.RpcResponse;
import com.belvomex.capture.rpc.RpcClient;
import com.belvomex.capture.troy.PropertyError;
import com.belvomex.capturecore.ScanApiManager;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EmbeddedRpcClient implements RpcClient {
    private static final Logger log = Logger.getLogger(EmbeddedRpcClient.class.getName());

    /**
     * Runs repeatedly on the scheduled executor. Until stop is called, each run performs one event
     * wait. The next run after stop cancels the stored future without interrupting a run in
     * progress.
     */
    private static class Consumer implements Runnable {
        private EmbeddedRpcClient parent;
        private boolean stop = false;
        private Future<?> executor;

        Consumer(EmbeddedRpcClient parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            if (stop) {
                executor.cancel(false);
            } else {
                this.parent.onConsumerNotification();
            }
        }

        /**
         * Stores the future so that the next scheduled run can cancel its own task.
         */
        void stop(Future<?> executor) {
            this.executor = executor;
            this.stop = true;
        }
    }

    private RpcClient.Listener listener;
    private ScanApiManager scanapiManager;
    private Object context;
    /**
     * Zero means not connected. It is set from the openClient result and reset by disconnect.
     */
    private int clientHandle = 0;
    private Consumer consumer = null;
    private Future<?> consumerExecutor = null;
    private ScheduledExecutorService consumerService = null;

    public EmbeddedRpcClient(Object context, RpcClient.Listener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Fills only one side of the response, because the builder's setError and setResult each clear
     * the other.
     */
    private void SendResultResponse(RpcRequest.Callback callback, ScanApiManager.Result result) {
        if (!result.isSuccessful()) {
            callback.onResponse(
                    new RpcResponse.Builder().setError(result.error).build()
            );
        } else {
            callback.onResponse(
                    new RpcResponse.Builder().setResult(result.result).build()
            );
        }
    }

    /**
     * Accepts the ID when the running app's package name appears anywhere inside it, not only on
     * an exact match. For example, an ID containing com.example.app passes for package
     * com.example.app. The context must be an Android Context.
     */
    private boolean checkAppId(String appId) {
        String appPackageName = ((Context) context).getApplicationInfo().packageName;
        int apckPos = appId.indexOf(appPackageName);
        return apckPos != -1 ? true : false;
    }

    /**
     * Runs on the executor thread. waitForEvent blocks, so one scheduled run covers one event or
     * one timeout, and the 100 ms fixed delay counts from when it returns.
     */
    private void onConsumerNotification() {
        // Takes a copy of the handle so that a disconnect or reconnect during the blocking wait
        // can be detected afterwards.
        int localClientHandle = this.clientHandle;
        // This call is waiting for the event
        // - if there's an error the result is an error
        // - if an event is received the result is the event
        ScanApiManager.Result eventResult = scanapiManager.waitForEvent(localClientHandle);
        // Any failed wait ends this run without telling the listener. While polling continues, the
        // next scheduled run waits again.
        if (!eventResult.isSuccessful()) {
            // if the error is RpcError.WAIT_TIMEOUT, the client is still connected, the next run starts
            // another waitforcaptureevent
            if (eventResult.error.getCode() == RpcError.WAIT_TIMEOUT) {
                return;
            }
            return;
        }
        if (this.clientHandle != localClientHandle) {
            // more protection in the case we wait for the event in a loop
            return;
        }
        log.fine("onConsumerNotification() called " + "for Event [" +
                eventResult.result.toJsonObject().toString() + "]");
        try {
            // The event result must hold an event object and an integer handle. If the JSON shape
            // does not match, the stack trace is printed and the event is dropped.
            JSONObject s = eventResult.result.toJsonObject();
            Event r = Event.valueOf(s.getJSONObject("event"));
            int handle = s.getInt("handle");
            listener.onNotification(Notification.create(handle, r));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeDevice(int handle, RpcRequest.Callback callback) {
        ScanApiManager.Result result = scanapiManager.close(handle);
        SendResultResponse(callback, result);
    }

    @Override
    public void connect(AppKey appKey) {
        // ScanAPI is created and started on the first connect after construction or a disconnect,
        // then reused by later connects.
        if (scanapiManager == null) {
            scanapiManager = new ScanApiManager((Context) context);
            scanapiManager.StartScanAPI(true);
        }
        // A rejected ID reports error -93 and leaves the client unconnected, but the manager
        // created above stays started.
        if (checkAppId(appKey.getAppId())) {
            ScanApiManager.Result result = scanapiManager.openClient(appKey.getSignature(), appKey.getAppId(), appKey.getDeveloperId());
            if (!result.isSuccessful()) {
                listener.onError(result.error);
            } else {
                // The open result is cast to CaptureResult to read the client handle.
                this.clientHandle = ((CaptureResult) result.result).handle;
                consumer = new Consumer(this);
                // Shuts down the executor left by an earlier connect, which ends its periodic
                // runs, so repeated connects never leave two pollers.
                if (consumerService != null) {
                    consumerService.shutdown();
                }
                consumerService = Executors.newSingleThreadScheduledExecutor();
                // An initial delay of 0 starts the first wait at once.
                consumerExecutor = consumerService
                        .scheduleWithFixedDelay(consumer, 0, 100, TimeUnit.MILLISECONDS);
                listener.onConnected(clientHandle);
            }
        } else {
            listener.onError(new RpcError(-93, "App ID does not matches with the app."));
        }
    }

    @Override
    public void disconnect() {
        log.fine("Embedded : disconnect() called");
        // The manager is stopped and polling is ended before the client handle is closed. A failed
        // close is reported through onError, but onDisconnected is still called afterwards.
        scanapiManager.StopScanAPI();
        consumer.stop(consumerExecutor);
        consumerService.shutdown();
        ScanApiManager.Result result = scanapiManager.close(this.clientHandle);
        // Clearing the manager makes the next connect build and start a new one.
        scanapiManager = null;
        this.clientHandle = 0;
        if (!result.isSuccessful()) {
            listener.onError(result.error);
        }
        listener.onDisconnected();
    }

    @Override
    public void getDeviceProperty(int handle, Property property, RpcRequest.Callback callback) {
        ScanApiManager.Result result = scanapiManager.getProperty(handle, property);
        SendResultResponse(callback, result);
    }

    @Override
    public void getDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback) {

    }

    @Override
    public void getProperty(Property property, RpcRequest.Callback callback) {
        // Uses the client handle in place of a device handle, so the property is read at client
        // level.
        getDeviceProperty(this.clientHandle, property, callback);
    }

    @Override
    public boolean isConnected() {
        // A nonzero handle is the only sign of connection. It is set by a successful connect and
        // zeroed by disconnect.
        return this.clientHandle != 0;
    }

    @Override
    public void openDevice(String guid, RpcRequest.Callback callback) {
        // Opens the device identified by guid under the current client handle.
        ScanApiManager.Result result = scanapiManager.openDevice(this.clientHandle, guid);
        SendResultResponse(callback, result);
    }

    @Override
    public void setDeviceProperty(int handle, Property property, RpcRequest.Callback callback) {
        ScanApiManager.Result result = scanapiManager.setProperty(handle, property);
        SendResultResponse(callback, result);
    }

    @Override
    public void setDeviceProperty(int handle, Property property, PropertyError error, RpcRequest.Callback callback) {

    }

    @Override
    public void setProperty(Property property, RpcRequest.Callback callback) {
        // Like getProperty, this targets the client handle rather than a device.
        setDeviceProperty(this.clientHandle, property, callback);
    }
}
