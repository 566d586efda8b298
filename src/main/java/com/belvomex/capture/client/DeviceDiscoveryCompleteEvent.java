/*
 * Carries only whether the discovery finished; the flag is fixed when the event is built.
 */
package com.belvomex.capture.client;

/**
 * The end of a discovery.
 */
public final class DeviceDiscoveryCompleteEvent {
    private final boolean completed;

    public DeviceDiscoveryCompleteEvent(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }
}
