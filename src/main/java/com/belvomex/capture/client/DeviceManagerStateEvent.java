/*
 * Immutable pair of a device manager's client and the DeviceState it moved to; the state is a
 * fixed snapshot and does not follow later changes.
 */
package com.belvomex.capture.client;

/**
 * A change of state of a device manager known to the client.
 */
public final class DeviceManagerStateEvent {
    private final DeviceClient device;
    private final DeviceState state;

    public DeviceManagerStateEvent(DeviceClient device, DeviceState state) {
        this.device = device;
        this.state = state;
    }

    public DeviceClient getDevice() {
        return device;
    }

    public DeviceState getState() {
        return state;
    }
}
