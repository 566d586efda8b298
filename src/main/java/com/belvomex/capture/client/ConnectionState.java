/*
 * Immutable value holding a connection state code and an optional CaptureError; each transition
 * builds a new instance instead of changing this one, and the predicates only compare the stored
 * code.
 */
package com.belvomex.capture.client;

import com.belvomex.capture.CaptureError;

import java.util.logging.Logger;

import javax.annotation.Nullable;

public final class ConnectionState
{
    public final static int DISCONNECTED = 0;
    public final static int DISCONNECTING = 1;
    public final static int CONNECTING = 2;
    public final static int CONNECTED = 3;
    public final static int READY = 4;

    private final static Logger log = Logger.getLogger(ConnectionState.class.getName());

    /**
     * Intent action name and extra keys, declared here but not read anywhere in this class.
     */
    public static final String INTENT_CAPTURE_CONNECTION_STATE = "com.belvomex.capture.android.INTENT_CAPTURE_CONNECTION_STATE";
    public static final String EXTRA_STATUS = "EXTRA_STATUS";
    public static final String EXTRA_CLIENT_HANDLE = "EXTRA_CLIENT_HANDLE";

    private final int state;
    private final CaptureError error;

    public ConnectionState()
    {
        this(DISCONNECTED, null);
    }

    public ConnectionState transitionTo(int state)
    {
        return transitionTo(state, null);
    }

    private ConnectionState(int state, @Nullable CaptureError error)
    {
        this.state = state;
        this.error = error;
    }

    /**
     * Ignores the current instance, so any int is accepted as the code, even one outside the five
     * constants, and any earlier error is dropped unless passed again.
     */
    public ConnectionState transitionTo(int state, @Nullable CaptureError error)
    {
        return new ConnectionState(state, error);
    }

    /**
     * Keeps the current code but swaps the error; for example, a READY state copied with an error
     * still reports isReady and now also hasError.
     */
    public ConnectionState copyWith(CaptureError error)
    {
        return transitionTo(state, error);
    }

    @Nullable
    public CaptureError getError()
    {
        return error;
    }

    public boolean hasError()
    {
        return error != null;
    }

    public int intValue()
    {
        return state;
    }

    /**
     * Logs at FINE level on every call; true for codes 3 and 4 only.
     */
    public boolean isConnected()
    {
        log.fine("isConnected : state = " + state);
        return state == CONNECTED || state == READY;
    }

    public boolean isConnecting()
    {
        return state == CONNECTING;
    }

    public boolean isDisconnected()
    {
        return state == DISCONNECTED;
    }

    public boolean isDisconnecting()
    {
        return state == DISCONNECTING;
    }

    public boolean isReady()
    {
        return state == READY;
    }
}
