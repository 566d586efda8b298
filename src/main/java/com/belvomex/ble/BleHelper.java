/*
 * Thin wrapper over the Android Bluetooth APIs for starting and stopping an LE scan, opening a
 * GATT connection and closing it. The scanner is looked up when a scan starts and kept in a field.
 * Because stopScanning reuses that field, scanLeDevice must be called before it.
 */
package com.belvomex.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.belvomex.BluetoothHelperApplication;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BleHelper {

    private String TAG = BleHelper.class.getSimpleName();
    /**
     * Set only by scanLeDevice, and null until then.
     */
    private BluetoothLeScanner bluetoothLeScanner;

    public void scanLeDevice(ScanCallback scanCallback) {
        // The scanner is fetched again from the default adapter on each scan, replacing the stored
        // one.
        bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        bluetoothLeScanner.startScan(scanCallback);
    }

    public void stopScanning(ScanCallback scanCallback) {
        // Must be given the same ScanCallback object that was passed to scanLeDevice, or the
        // platform cannot match the scan to stop.
        bluetoothLeScanner.stopScan(scanCallback);
    }

    public void connectDevice(BluetoothDevice bluetoothDevice, BluetoothGattCallback gattCallback) {
        // autoConnect is false, so this is a direct connection attempt. Connection state and
        // service events arrive only through gattCallback, and the returned BluetoothGatt is not
        // kept here.
        bluetoothDevice
                .connectGatt(
                        BluetoothHelperApplication.getAppContext(), false, gattCallback);

    }

    public void disconnectGatt(BluetoothGatt bluetoothGatt){
        if(bluetoothGatt == null){
            return;
        }
        // close() releases the GATT client. A null gatt is ignored, so calling this before a
        // connection exists does nothing.
        bluetoothGatt.close();
    }


}
