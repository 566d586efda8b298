/*
 * Wraps one scan device and tracks which client proxies own it, as a stack of Ownership tokens
 * whose head is the current owner. registerOwner pushes a new token and notifies the displaced
 * owner. unregisterOwner removes a token and hands ownership back to the next live owner. Each
 * handover is announced by an ownership event queued on the client after a short timer delay.
 * notifyOwner sends a scan event only to the head owner, while broadcast sends it to every stacked
 * owner whose client still exists.
 */
package com.belvomex.capturecore;

import com.belvomex.capture.Event;
import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapicore.Convert;
import com.belvomex.utils.ErrorOrResponse;

import java.util.Deque;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;

public class ScanApiDevice {
    private static final String TAG = ScanApiDevice.class.getSimpleName();
    private final ISktScanDevice device;
    /**
     * push adds at the head and peekFirst reads the head, so the first element is always the
     * current owner.
     */
    private final Deque<Ownership> ownershipStack;
    private final long type;
    private final String uuid;
    private String name;

    public ScanApiDevice(ISktScanDevice device, String uuid, long type, String name) {
        this.device = device;
        this.uuid = uuid;
        this.type = type;
        this.name = name;
        this.ownershipStack = new LinkedBlockingDeque<>();
    }

    /**
     * Pops from the head while the head's client is null. The first live owner stops the loop and,
     * when sendEvent is set, is sent its key again. For example, a stack of [dead, dead, A, B]
     * loses its two dead entries and A receives the event.
     */
    private void cleanupOwnership(boolean sendEvent) {
        boolean end;

        do {
            end = true;

            if (ownershipStack.isEmpty()) {
                break;
            }

            Ownership current = getCurrentOwner();
            ClientProxy client = current.getClient();
            if (client == null) {
                // drop owners whose client is gone
                ownershipStack.pop();
                end = false;
                continue;
            }

            if (sendEvent) {
                sendOwnershipEventToClient(client,
                        current.getDeviceHandle(), current.key);
            }
        }
        while (!end);
    }

    private Event createOwnershipEvent(String key) {
        return Event.create(10,
                key);
    }

    private boolean currentOwnerIsExpired() {
        return (getCurrentOwner().getClient() == null);
    }

    private Ownership getCurrentOwner() {
        // Returns the Ownership.NONE token on an empty stack, so callers can read its handle and
        // client without a null check.
        return ownershipStack.isEmpty()?Ownership.NONE:ownershipStack.peekFirst();
    }

    private boolean isCurrentOwner(Ownership token) {
        // Compares by reference, so only the exact token object handed out by registerOwner counts
        // as a match.
        return getCurrentOwner() == token;
    }

    private void sendOwnershipEventToClient(final ClientProxy clientProxy,
                                            final int deviceHandle,
                                            final String key) {
        // send the ownership event to the client from a Timer thread
        final Event regain = createOwnershipEvent(key);
        // Each call creates its own Timer, and the event is queued 20 ms later on that timer's
        // thread rather than on the caller's thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                clientProxy.enqueueEvent(new ErrorOrResponse.Response<>(regain), deviceHandle);
            }
        }, 20);
    }

    public void broadcast(ISktScanObject scanObject) {
        // it's a broadcast to all the clients without considering the ownership state of the device
        for (Ownership ownership : ownershipStack) {
            int handle = ownership.getDeviceHandle();
            ClientProxy clientProxy = ownership.getClient();
            if (clientProxy != null) {
                clientProxy.enqueueEvent(Convert.toCaptureEventFromSktScan(scanObject), handle);
            }
        }
    }

    public ISktScanDevice getApi() {
        return device;
    }

    public String getGuid() {
        return this.uuid;
    }

    public String getName() {
        return name;
    }

    public long getType() {
        return type;
    }

    public void notifyOwner(ISktScanObject scanObject) {
        Ownership ownership = getCurrentOwner();
        int handle = ownership.getDeviceHandle();
        ClientProxy clientProxy = ownership.getClient();
        if (clientProxy != null) {
            clientProxy.enqueueEvent(Convert.toCaptureEventFromSktScan(scanObject), handle);
        }
    }

    /**
     * The previous head's handle and client are captured before any cleanup. If that client has
     * vanished, oldClientProxy stays null, so the old owner gets no event and nothing is removed
     * below. The new token is pushed only after getCurrentOwner has been used for the same-app
     * check.
     */
    public Ownership registerOwner(DeviceProxy deviceProxy) {
        int handle = 0;
        ClientProxy oldClientProxy = null;
        if (!ownershipStack.isEmpty()) {
            Ownership oldOwnership = getCurrentOwner();
            handle = oldOwnership.getDeviceHandle();
            oldClientProxy = oldOwnership.getClient();
            if (oldClientProxy == null) {
                // client has vanished
                // cleanup ownership first
                cleanupOwnership(false);
            }

        }
        Ownership ownership = new Ownership(deviceProxy);
        ClientProxy newOwnerClient = deviceProxy.getClientProxy();
        if (newOwnerClient != null && oldClientProxy != null) {
            // When the same app registers again, its old head token is removed without an event,
            // so the app replaces its own entry instead of stacking on top of it.
            if (newOwnerClient.getAppId().equals(oldClientProxy.getAppId())) {
                ownershipStack.remove(getCurrentOwner());
            } else {
                // tells the previous owner it loses the ownership
                sendOwnershipEventToClient(oldClientProxy, handle,
                        "00000000-0000-0000-0000-000000000000");
            }
        }
        // A device proxy without a client gets a token back, but the token is never pushed, so it
        // never becomes the owner.
        if (newOwnerClient != null) {
            // send the ownership key to the new owner
            sendOwnershipEventToClient(newOwnerClient, deviceProxy.getHandle(), ownership.key);
            // add the new owner after getCurrentOwner is completed because getCurrentOwner does a peekFirst
                ownershipStack.push(ownership);
        }
        return ownership;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void unregisterOwner(Ownership token) {
        // The flag is computed before removal. It is true when the removed token was the head or
        // the head is already dead; removing a non-head token while the head is alive sends no
        // event.
        boolean sendOwnershipEvent = isCurrentOwner(token) || currentOwnerIsExpired();
        ownershipStack.removeFirstOccurrence(token);
        cleanupOwnership(sendOwnershipEvent);
    }
}
