package com.belvomex.bluetoothLowEnergy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

/**
 * Wraps a Context to answer three device checks: BLE hardware support, Location Services on, and
 * fine location permission granted.
 */
public class SktBluetoothManager {

    private static final String TAG = SktBluetoothManager.class.getSimpleName();

    private Context mContext;

    private SktBluetoothManager() {
    }

    public SktBluetoothManager(Context context) {
        mContext = context;
    }

    /**
     * Use this check to determine whether BLE is supported on the device.
     *
     * @return true if Bluetooth Low Energy is supported by the device, false otherwise
     */
    public boolean isBluetoothLeSupported() {
        boolean ret = false;
        // A null context yields false here instead of throwing; the other two checks have no such
        // guard and throw on a null context.
        if (mContext != null) {
            PackageManager packageManager = mContext.getPackageManager();
            if (packageManager != null) {
                ret = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ? true : false;
            }
        } else {
            Log.e(TAG, "Unable to check if Bluetooth is Supported. context is null");
        }
        Log.e(TAG, "isBluetoothLeSupported : "+ret);
        return ret;
    }

    /**
     * Use this check to know if Location Services are ON.
     *
     * @return true if Location Services are ON, false otherwise
     */
    public boolean isLocationEnabled() {
        boolean status = true;
        // Starts at LOCATION_MODE_OFF so that a missing setting is reported as location disabled.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Any mode other than off, whatever its accuracy level, counts as enabled.
        if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
            status = true;
        } else {
            status = false;
        }

        return status;
    }

    /**
     * Use this check to know if fine Location Service permission is granted.
     *
     * @return true if fine Location Service permission is granted, false otherwise
     */
    public boolean isLocationPermissionGranted() {
        // checkCallingOrSelfPermission also passes when only this process holds the permission,
        // not just the calling process.
        return mContext.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
