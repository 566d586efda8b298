/*
 * Wraps one BLE reader for the scan API core, keeping its transport, scan API, chosen protocol
 * object, a GATT handle and an ID string that callers set. instantiateProtocol has to run before
 * getBluetoothAddress, because only it stores the transport that method reads.
 */
package com.belvomex.ble.device;

import android.bluetooth.BluetoothGatt;

import com.belvomex.ble.BleDeviceInfoType;
import com.belvomex.ble.BleTransport;
import com.belvomex.ble.protocol.BleProtocol;
import com.belvomex.ble.protocol.D600BleProtocol;
import com.belvomex.ble.protocol.S370BleProtocol;
import com.belvomex.ble.protocol.S550BleProtocol;
import com.belvomex.scanapicore.SktDeviceInterface;
import com.belvomex.scanapicore.SktScanAPI;
import com.belvomex.scanapicore.SktTransport;

public class BleDeviceInterface extends SktDeviceInterface {

    private BleTransport mBleTransport;
    SktScanAPI mSktScanAPI;
    /**
     * Set only through setBluetoothGatt; it is not taken from the transport's device info, so the
     * two handles are kept in step by callers, not here.
     */
    BluetoothGatt bluetoothGatt;
    String mGuid;
    BleProtocol mBleProtocol;

    public BleDeviceInterface(int inID, SktTransport inTransport) {
        super(inID, inTransport);
        StartInitializing(true);
    }

    public String getBluetoothAddress() {
        // Throws NullPointerException if instantiateProtocol has not yet stored a transport.
        return mBleTransport.getBleDeviceInfo().mDeviceAddress;
    }

    public BluetoothGatt getBluetoothGatt()
    {
        return bluetoothGatt;
    }

    public String getGuid()
    {
        return mGuid;
    }

    /**
     * Stores the transport and scan API first, then picks the protocol class from the device
     * info's model tag. A tag other than S550, S370 or D600 leaves mBleProtocol unchanged, so the
     * result is the earlier protocol, or null if none was made; a null tag makes the switch throw.
     */
    public BleProtocol instantiateProtocol(BleTransport bleTransport, SktScanAPI sktScanAPI) {
        BleDeviceInfoType deviceType = bleTransport.getBleDeviceInfo().getDeviceInfoType();
        mBleTransport = bleTransport;
        mSktScanAPI = sktScanAPI;
        switch (deviceType) {
            case S550:
                mBleProtocol = new S550BleProtocol(mBleTransport, mSktScanAPI);
                break;
            case S370:
                mBleProtocol = new S370BleProtocol(mBleTransport, mSktScanAPI);
                break;
            case D600:
                mBleProtocol = new D600BleProtocol(mBleTransport, mSktScanAPI);
                break;
            default:
                break;
        }
        return mBleProtocol;
    }

    public void setBluetoothGatt(BluetoothGatt inBluetoothGatt)
    {
        bluetoothGatt = inBluetoothGatt;
    }

    public void setGuid(String theGuid)
    {
        mGuid = theGuid;
    }
}
