/*
 * Proxy for one device on behalf of one client. Construction registers it as an owner of the
 * device and keeps the returned Ownership, so releaseDevice can unregister it. Device and client
 * are held weakly, so the getters fall back to a placeholder text, 0, or null once these are gone.
 */
package com.belvomex.capturecore;

import android.util.Log;

import java.lang.ref.WeakReference;

public class DeviceProxy extends BaseScanApiProxy {
  private static final String TAG = DeviceProxy.class.getCanonicalName();
  private final WeakReference<ClientProxy> clientProxy;
  private final WeakReference<ScanApiDevice> deviceRef;
  private final Ownership ownership;

  public DeviceProxy(int scanApiHandle, ScanApiDevice device, ClientProxy client) {
    // device must be non-null here, since getApi is called on it before any weak reference is
    // made.
    super(scanApiHandle, device.getApi());
    clientProxy = new WeakReference<>(client);
    deviceRef = new WeakReference<>(device);
    ownership = device.registerOwner(this);
  }

  public ClientProxy getClientProxy() {
    return clientProxy.get();
  }

  public String getDeviceGuid() {
    final ScanApiDevice device = deviceRef.get();
    return null != device ? device.getGuid() : "no device associated to this device proxy";
  }

  public long getDeviceType() {
    final ScanApiDevice device = deviceRef.get();
    return null != device ? device.getType() : 0;
  }

  @Override
  protected void logApiRefIsNull() {
    Log.i(TAG, "The device behind this DeviceProxy has disappeared");
  }

  public void releaseDevice() {
    final ScanApiDevice device = deviceRef.get();
    if (device != null) {
      device.unregisterOwner(ownership);
    }
  }
}
