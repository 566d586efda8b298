/*
 * Wraps the one device client that a discovery reported; the reference is kept as given.
 */
package com.belvomex.capture.client;

/**
 * A device found by a discovery.
 */
public final class DeviceDiscoveryEvent {
    private final DeviceClient device;

    public DeviceDiscoveryEvent(DeviceClient device) {
        this.device = device;
    }

    public DeviceClient getDevice() {
        return device;
    }
}
