/*
 * Pairs a new random UUID string with an owning DeviceProxy; when no owner is present, as for
 * NONE, getClient returns null and getDeviceHandle returns 0.
 */
package com.belvomex.capturecore;

import java.util.UUID;

import javax.annotation.Nullable;

public class Ownership extends WeakPair<String, DeviceProxy> {
  public static final Ownership NONE = new Ownership(null);

  public Ownership(@Nullable DeviceProxy owner) {
    super(UUID.randomUUID().toString(), owner);
  }

  @Nullable
  public ClientProxy getClient() {
    DeviceProxy owner = value.get();
    return (owner != null ? owner.getClientProxy() : null);
  }

  public int getDeviceHandle() {
    BaseScanApiProxy owner = value.get();
    return (owner != null ? owner.getHandle() : 0);
  }
}
