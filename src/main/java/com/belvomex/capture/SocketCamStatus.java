/*
 * Byte codes 1 to 4 for a status, plus a lookup that turns a code into its constant's name as
 * text. The class is used only through static members; its public constructor throws when called.
 */
package com.belvomex.capture;

/**
 * The socketcam get and set status enum.
 */
public final class SocketCamStatus {

    public static final byte NOT_SUPPORTED = 1;

    public static final byte SUPPORTED = 2;

    public static final byte ENABLE = 3;

    public static final byte DISABLE = 4;

    public SocketCamStatus() {
        throw new UnsupportedOperationException(
                SocketCamStatus.class.getSimpleName()
                        + " is a constants class. Do not instantiate."
        );
    }

    /**
     * Any value outside 1–4, such as 0, gets the fallback text instead of an exception.
     */
    public static String getString(byte value) {
        String string;
        switch (value) {
            case NOT_SUPPORTED:
                string = "NOT_SUPPORTED";
                break;
            case SUPPORTED:
                string = "SUPPORTED";
                break;
            case ENABLE:
                string = "ENABLE";
                break;
            case DISABLE:
                string = "DISABLE";
                break;
            default:
                string = "UNKOWN";
        }

        return string;
    }

}
