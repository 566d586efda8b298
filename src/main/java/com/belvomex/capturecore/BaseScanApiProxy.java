/*
 * Base for proxies that pair an integer handle with the scan API device and track a liveness
 * timestamp. The device is held through a weak reference, so the proxy does not keep it from being
 * collected.
 */
package com.belvomex.capturecore;

import android.util.Log;

import com.belvomex.scanapi.ISktScanDevice;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

public abstract class BaseScanApiProxy implements ScanApiProxy {
    public static final String TAG = BaseScanApiProxy.class.getCanonicalName();

    protected final int handle;
    protected final WeakReference<ISktScanDevice> apiRef;
    public static final int ALIVE_TIMEOUT = 45000;
    protected long aliveTime;

    protected BaseScanApiProxy(int handle, ISktScanDevice api) {
        this.handle = handle;
        apiRef = new WeakReference<>(api);
        aliveTime = 0; // not marked alive yet
    }

    protected abstract void logApiRefIsNull();

    public int getHandle() {
        return handle;
    }

    public void setAlive() {
        aliveTime = System.currentTimeMillis();
    }

    /**
     * aliveTime 0 means setAlive was never called, which counts as alive; otherwise, after
     * setAlive at 1000 ms, 46000 ms is still alive and 46001 ms is not.
     */
    public boolean checkIfAlive() {
        //check if timeout is reached
        if ((aliveTime != 0) && (System.currentTimeMillis() > (aliveTime + ALIVE_TIMEOUT))) {
            Log.w(TAG, "Still Alive handle: " + handle + " is false " +
                    System.currentTimeMillis() + ">" + (aliveTime + ALIVE_TIMEOUT));
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public ISktScanDevice getScanApi(){
        ISktScanDevice api = apiRef.get();
        if (api == null) logApiRefIsNull();
        return api;
    }
}
