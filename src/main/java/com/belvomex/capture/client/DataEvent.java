/*
 * Immutable pair of the device client that produced the data and the decoded data itself; both
 * references are kept as given, with no null checks.
 */
package com.belvomex.capture.client;

import com.belvomex.capture.types.DecodedData;

/**
 * Data decoded by a device.
 */
public final class DataEvent {
    private final DeviceClient device;
    private final DecodedData data;

    public DataEvent(DeviceClient device, DecodedData data) {
        this.device = device;
        this.data = data;
    }

    public DeviceClient getDevice() {
        return device;
    }

    public DecodedData getData() {
        return data;
    }
}
