package com.belvomex.capture;

import com.belvomex.capture.jrpc.RpcError;

/**
 * Error class contient the Application level errors.
 *
 * The CaptureError instance is returned when Capture client has an error.
 * <br>See list of errors in source code. For example, {@link CaptureError#SERVICE_NOT_RUNNING}
 *
 */
final public class CaptureError {
    /**
     * Capture is closed
     */
    public static final int CAPTURE_CLIENT_CLOSED = -588;

    /**
     * SocketCam companion not installed on device.
     */
    public static final int COMPANION_NOT_INSTALLED = -587;

    /** (Internal error) Unable to parse a response */
    public static final int UNABLE_TO_PARSE_RESPONSE = 123;

    /**
     * Control center service is not running
     */
    @SuppressWarnings("unused")
    public static final int SERVICE_NOT_RUNNING = -32500;

    /** Bluetooth is not enabled error code */
    public static final int BLUETOOTH_NOT_ENABLED = -47;

    /** Error Message. */
    public static final String MSG_CAPTURE_CLIENT_CLOSED = "Capture client is closed";

    /** Error Message. */
    public static final String MSG_SOCKET_CAM_STATUS_INVALID_PARAM = "Invalid parameter. SocketCamStatus should be from 1 to 4";

    /** Error Message. */
    public static final String MSG_NOT_SUPPORTED = "Property not supported";

    /** Error Message. */
    public static final String MSG_INVALID_CLIENT_HANDLE = "Invalid client handle. Client handle is available as a result of opening Capture";

    /** Error Message. */
    public static final String MSG_MISSING_CONTEXT = "Context is required while building CaptureExtension";

    /** EBT file error code  */
    public static final int ESKT_UNABLEWRITEFILE = -33;  // unable to write the file
    /** EBT file error code  */
    public static final long ESKT_BLUETOOTHPERMISSIONMISSING = -99;  // Bluetooth permission not granted.
    /** EBT file error code  */
    public static final long ESKT_LOCATIONPERMISSIONMISSING = -96;   // Location permission not granted.
    /** EBT file error code  */
    public static final long ESKT_LOCATIONSERVICEDISABLED = -98;     // Location Services off.
    /** EBT file error code  */
    public static final int ESKT_INVALIDPARAMETER = -18;      // invalid parameter
    /** EBT file error code  */
    public static final long ESKT_CANCEL = -91;     // the operation was canceled
    /** EBT file error code  */
    public static final int ESKT_NOTSUPPORTED = -15;      // feature is not supported by the version or platform
    /** EBT file error code  */
    public static final long ESKT_FAVORITENOTEMPTY = -95;            // the favorite is not empty

    /** no error */
    public static final int ESKT_NOERROR = 0;// no error

    /**
     * Mixes negative client and service codes with positive internal ones such as
     * UNABLE_TO_PARSE_RESPONSE; callers should compare codes, not signs.
     */
    private final int code;
    private final String message;

    public CaptureError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Copies code and message from an RPC error, so a service error keeps its numeric code.
     */
    public CaptureError(RpcError rpcError) {
        this(rpcError.getCode(), rpcError.getMessage());
    }

    /**
     * Equality and hashCode use only the code, so two errors with the same code but different
     * messages are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CaptureError that = (CaptureError) o;
        return code == that.code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
