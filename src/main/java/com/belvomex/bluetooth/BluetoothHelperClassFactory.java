package com.belvomex.bluetooth;

/**
 * Centralized construction of all "external" BluetoothHelper / BluetoothData implementations
 *
 */
public final class BluetoothHelperClassFactory
{
    //Private constructor to prevent instantiation
    private BluetoothHelperClassFactory() {
        // This utility class is non-instantiable
        throw new UnsupportedOperationException(BluetoothHelperClassFactory.class.getName()
                + " is a utility class. Do not instantiate.");
    }

    /**
     * Each call returns a new instance; nothing is cached.
     */
    public static BluetoothData CreateBluetoothData()
    {
        return new BluetoothDataCore();
    }

    /**
     * Each call returns a new helper instance.
     */
    public static BluetoothHelper CreateBluetoothHelper()
    {
        return new BluetoothHelperCore();
    }
}
