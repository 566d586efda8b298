/*
 * Byte codes 1 to 6 for trigger commands. The private constructor throws, so the class is only
 * used for its constants.
 */
package com.belvomex.capture;

/**
 * The Trigger commands value.
 */
public final class Trigger {

    public static final byte START = 0x01;

    public static final byte STOP = 0x02;

    public static final byte ENABLE = 0x03;

    public static final byte DISABLE = 0x04;

    public static final byte CONTINUOUS_SCAN = 0x05;

    public static final byte CONTINUOUS_SCAN_UNTIL_READ = 0x06;

    private Trigger() {
        throw new UnsupportedOperationException(
                Trigger.class.getSimpleName()
                        + " is a constants class. Do not instantiate."
        );
    }

}
