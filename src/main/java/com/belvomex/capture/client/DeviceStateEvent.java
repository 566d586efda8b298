/*
 * Immutable pair of a device client and the DeviceState it reached, for example 4 when the device
 * was opened.
 */
package com.belvomex.capture.client;

/**
 * A change of state of a device known to the client.
 */
public final class DeviceStateEvent {
    private final DeviceClient device;
    private final DeviceState state;

    public DeviceStateEvent(DeviceClient device, DeviceState state) {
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
