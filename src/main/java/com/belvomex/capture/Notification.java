/*
 * Immutable pairing of a handle with the event Capture sent for it, built only through create; its
 * text form shows both fields, for example Notification{handle=3, event=...}.
 */
package com.belvomex.capture;

/**
 * An event that Capture delivers for a client or device handle.
 */
public final class Notification {
    public final int handle;
    public final Event event;

    private Notification(int handle, Event event) {
        this.handle = handle;
        this.event = event;
    }

    public static Notification create(int handle, Event event) {
        return new Notification(handle, event);
    }

    @Override
    public String toString() {
        return "Notification{handle=" + handle + ", event=" + event + '}';
    }
}
