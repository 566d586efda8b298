/*
 * Wraps one int state code as a Number so it can be read at any numeric width. Every conversion
 * returns the same code, so 4 reads as 4L or 4.0.
 */
package com.belvomex.capture.client;

/**
 * A device's state as DeviceClient reports it: 0 gone, 2 present but not opened, 4 opened, 8 opened
 * and owned by this client.
 */
public final class DeviceState extends Number {
    private final int state;

    public DeviceState(int state) {
        this.state = state;
    }

    @Override
    public int intValue() {
        return state;
    }

    @Override
    public long longValue() {
        return state;
    }

    @Override
    public float floatValue() {
        return state;
    }

    @Override
    public double doubleValue() {
        return state;
    }

    @Override
    public String toString() {
        return "DeviceState{" + state + '}';
    }
}
