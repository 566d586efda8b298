/*
 * Per-device proxy that forwards property get and set requests through a weakly held
 * ReverseClientProxy and buffers responses or events in a FIFO queue until they are polled. App
 * ID, scope, capture handle and GUID are read once in the constructor, so they stay available
 * after the reverse client is cleared or collected.
 */
package com.belvomex.capturecore;

import com.belvomex.capture.troy.ExtensionScope;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapicore.TSktScanObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TroyDeviceProxy extends BaseScanApiProxy {
    private final WeakReference<ReverseClientProxy> reverseClient;
    private final WeakReference<ScanApiDevice> deviceRef;
    /**
     * Lock-free and thread-safe, so responses can be added on one thread and polled on another in
     * arrival order.
     */
    private final ConcurrentLinkedQueue<ISktScanObject> responseOrEventQueue = new ConcurrentLinkedQueue<>();
    protected String appId;
    protected ExtensionScope scope;
    protected String guid;
    protected int captureHandle;

    public TroyDeviceProxy(int handle, ScanApiDevice device, ReverseClientProxy reverseClient) {
        super(handle, device.getApi());
        this.reverseClient = new WeakReference<>(reverseClient);
        this.deviceRef = new WeakReference<>(device);
        this.appId = reverseClient.getAppId();
        this.scope = reverseClient.getScope();
        this.guid = device.getGuid();
        this.captureHandle = reverseClient.getCaptureHandle();
    }

    public String getAppId() {
        return appId;
    }

    public int getCaptureHandle() {
        return captureHandle;
    }

    public String getGuid() {
        return guid;
    }

    public ReverseClientProxy getReverseClientProxy() {
        return reverseClient.get();
    }

    public ExtensionScope getScope() {
        return scope;
    }

    @Override
    protected void logApiRefIsNull() {
    }

    public void removeReverseClient() {
        reverseClient.clear();
    }

    /**
     * Returns null when nothing is queued.
     */
    public ISktScanObject retrieveResponseOrEvent() {
        return responseOrEventQueue.poll();
    }

    public long addResponseOrEvent(ISktScanObject sktRes) {
        responseOrEventQueue.add(sktRes);
        return 0L;
    }

    /**
     * Returns -32 once the reverse client is gone, for example after removeReverseClient.
     * sktProperty must be a TSktScanObject, or the cast throws ClassCastException.
     */
    public long sendProperty(boolean isGet, ISktScanObject sktProperty) {
        if (reverseClient.get() == null) {
            return -32L;
        }
        return reverseClient.get().enqueueTroyProperty(
                isGet,
                getHandle(),
                (TSktScanObject) sktProperty
        );
    }

}
