/*
 * Keeps every announced DeviceClient and the subset marked open, guarding both lists with this
 * object's lock. Readers get copies rather than the live lists, and removal clears a device from
 * both lists before telling it that it is gone.
 */
package com.belvomex.capture.client;

import com.belvomex.capture.types.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The devices Capture announced to this client, and which of them are open.
 */
final class DeviceClientList {
    private final List<DeviceClient> all = new ArrayList<>();
    private final List<DeviceClient> open = new ArrayList<>();

    synchronized void add(DeviceClient deviceClient) {
        all.add(deviceClient);
    }

    /**
     * The removed device is marked gone, which reports its state 0 to the listener.
     */
    void remove(Device device) {
        // The search and both removals happen under one lock, so no thread sees a device in one
        // list but not the other.
        DeviceClient removed = null;
        synchronized (this) {
            for (DeviceClient deviceClient : all) {
                if (deviceClient.getDeviceGuid().equals(device.guid)) {
                    removed = deviceClient;
                    break;
                }
            }
            if (removed != null) {
                all.remove(removed);
                open.remove(removed);
            }
        }
        // gone() runs after the lock is released, so nothing it triggers runs while this list is
        // locked. An unknown guid removes nothing and notifies no one.
        if (removed != null) {
            removed.gone();
        }
    }

    /**
     * The device with this handle, or DeviceClient.NONE when none has it.
     */
    synchronized DeviceClient get(int handle) {
        for (DeviceClient deviceClient : all) {
            if (deviceClient.getHandle() == handle) {
                return deviceClient;
            }
        }
        return DeviceClient.NONE;
    }

    synchronized Collection<DeviceClient> getAllOpen() {
        // Returns a copy, so callers can iterate it while devices are added or removed.
        return new ArrayList<>(open);
    }

    synchronized void markAsOpen(DeviceClient deviceClient) {
        if (!open.contains(deviceClient)) {
            open.add(deviceClient);
        }
    }

    synchronized void removeAll() {
        all.clear();
        open.clear();
    }
}
