/*
 * Base protocol layer for BLE readers: it turns device-level requests into GATT reads, writes and
 * disconnects, and fills TSktScanObject replies for the scan API core. Characteristic reads and
 * writes are not performed here but handed to the shared handler fetched as
 * "HANDLER_BLE_COMMANDS", together with the reply property, the update kind and the device's
 * numeric type. Replies built locally, such as friendly name, Bluetooth address and disconnect,
 * are written straight into the caller's scan object. Static helpers map NFC tag-type bytes to tag
 * IDs and names and hex-dump traffic to the debug log, and translateFirmwareVersion turns a
 * version byte string into the version fields.
 */
package com.belvomex.ble.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleUtils;
import com.belvomex.ble.command.CommandHandlerWrapper;
import com.belvomex.ble.device.BleDeviceInfo;
import com.belvomex.scanapicore.SktPlatform;
import com.belvomex.scanapicore.SktProtocolInterface;
import com.belvomex.scanapicore.SktScanTypes;
import com.belvomex.scanapicore.SktTransport;
import com.belvomex.scanapicore.TSktScanObject;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class BleProtocol extends SktProtocolInterface {

    private static final String TAG = "BleProtocol";

    /**
     * Byte values used to build command frames; the ones above 0x7f need the (byte) cast because
     * Java bytes are signed, so for example 0xa0 is stored as -96 but still sent as the same bit
     * pattern.
     */
    public static final byte COMMAND_BYTE_PCB = 0x00;
    public static final byte COMMAND_BYTE_VENDOR_SPECIFIC = (byte) 0x88;
    public static final byte COMMAND_BYTE_BANK = 0x02;
    public static final byte COMMAND_BYTE_TRIGGER_NFC_STOP = (byte) 0xa0;
    public static final byte COMMAND_BYTE_TRIGGER_NFC_CONTINUOUS = (byte) 0xa3;
    public static final byte COMMAND_BYTE_TRIGGER_NFC_CONTINUOUS_SCAN_UNTIL_READ = (byte) 0xa2;
    public static final byte COMMAND_BYTE_TRIGGER_BARCODE_CONTINUOUS_SCAN_UNTIL_READ = (byte) 0xb2;
    public static final byte COMMAND_BYTE_TRIGGER_BARCODE_CONTINUOUS = (byte) 0xb3;
    public static final byte COMMAND_BYTE_LENGTH_TRIGGER = 0x00;
    public static final byte COMMAND_BYTE_TRIGGER_BARCODE_STOP = (byte) 0xb0;
    public static final byte COMMAND_BYTE_LENGTH_FIRST = 0x00;
    public static final byte COMMAND_BYTE_LENGTH_GET_THEME = 0x02;
    public static final byte COMMAND_BYTE_LENGTH_SET_THEME = 0x06;
    public static final byte COMMAND_BYTE_THEME_SELECTION = 0x00;
    public static final byte COMMAND_BYTE_THEME_SELECTION_REGISTER = (byte) 0xda;
    public static final byte COMMAND_BYTE_THEME_CUSTOM_CONFIG = 0x02;
    public static final byte COMMAND_BYTE_READ_REGISTER = (byte) 0x81;
    public static final byte COMMAND_BYTE_CONTROL = (byte) 0x58;

    public BleProtocol(SktTransport inTransport) {
        super(inTransport);
    }

    /**
     * Maps the tag-type byte reported by the reader to a tag ID; for example 0x4F gives
     * kSktCaptureTagTypeNFCForum, and any unlisted byte such as 0x05 falls to
     * kSktCaptureNotSpecified instead of failing.
     */
    static public SktScanDataSourceID getTagIdFromTagType(byte bTagType) {
        switch (bTagType) {
            case 0x01:  return SktScanDataSourceID.kSktCaptureTagTypeISO14443TypeA;
            case 0x02:  return SktScanDataSourceID.kSktCaptureTagTypeISO14443TypeB;
            case 0x03:  return SktScanDataSourceID.kSktCaptureTagTypeFelica;
            case 0x04:  return SktScanDataSourceID.kSktCaptureTagTypeISO15693;
            case 0x08:  return SktScanDataSourceID.kSktCaptureTagTypeNXPICODE1;
            case 0x10:  return SktScanDataSourceID.kSktCaptureTagTypeInsideSecurePicoTag;
            case 0x11:  return SktScanDataSourceID.kSktCaptureTagTypeInnovisionTopazJewel;
            case 0x18:  return SktScanDataSourceID.kSktCaptureTagTypeThinfilmNFCBarcode;
            case 0x20:  return SktScanDataSourceID.kSktCaptureTagTypeSTMicroElectronicsSR;
            case 0x40:  return SktScanDataSourceID.kSktCaptureTagTypeASKCTS256BOrCTS512B;
            case 0x4F:  return SktScanDataSourceID.kSktCaptureTagTypeNFCForum;
            default:    return SktScanDataSourceID.kSktCaptureNotSpecified;
        }
    }

    /**
     * Turns a tag ID into a display name; it also names the Innovatron ID, which
     * getTagIdFromTagType never returns, and any other ID, including kSktCaptureNotSpecified,
     * gives "Unknown Tag Type". A null ID makes the enum switch throw NullPointerException.
     */
    static public String getTagNameFromTagId(SktScanDataSourceID tagId) {
        switch (tagId) {
            case kSktCaptureTagTypeISO14443TypeA:           return "ISO 14443 type A (at least level 3)";
            case kSktCaptureTagTypeISO14443TypeB:           return "ISO 14443 type B (at least level 3)";
            case kSktCaptureTagTypeFelica:                  return "Felica";
            case kSktCaptureTagTypeISO15693:                return "ISO 15693";
            case kSktCaptureTagTypeNXPICODE1:               return "NXP ICODE1";
            case kSktCaptureTagTypeInsideSecurePicoTag:     return "Inside Secure PicoTag";
            case kSktCaptureTagTypeInnovisionTopazJewel:    return "Innovision Topaz/Jewel";
            case kSktCaptureTagTypeThinfilmNFCBarcode:      return "Thinfilm NFC Barcode";
            case kSktCaptureTagTypeSTMicroElectronicsSR:    return "ST MicroElectronics SR family";
            case kSktCaptureTagTypeASKCTS256BOrCTS512B:     return "ASK CTS256B or CTS512B";
            case kSktCaptureTagTypeNFCForum:                 return "NFC Forum";
            case kSktCaptureTagTypeInnovatronRadioProtocol: return "Innovatron Radio Protocol";
            default:
                return "Unknown Tag Type";
        }
    }

    public void addDecodedData( byte[] data )
    {

    }

    /**
     * Logs incoming bytes as two lowercase hex digits each under the caller's tag; signed bytes
     * still print correctly, so {0x0a, (byte) 0xa0} logs as "data <= 0aa0".
     */
    static public void printIncomingData(String tag, byte[] data) {
        if (data == null) {
            Log.d(tag, "data <= : null");
        } else {
            StringBuilder writebuffer = new StringBuilder();
            for ( byte b : data) {
                writebuffer.append(String.format("%02x", b));
            }
            Log.d(tag, "data <= " + writebuffer.toString() );
        }
    }

    /**
     * Same hex dump as printIncomingData, but for outgoing data, marked "=>" and always logged
     * under this class's TAG.
     */
    private void printOutgoingData( byte[] data) {
        if (data == null) {
            Log.d(TAG, "data => : null");
        } else {
            StringBuilder writeBuffer = new StringBuilder();
            for ( byte b : data) {
                writeBuffer.append(String.format("%02x", b));
            }
            Log.d(TAG, "data => " + writeBuffer.toString() );
        }
    }

    /**
     * Only queues a read of the given service and characteristic on the device's GATT handle
     * through the shared handler; outProperty is passed along with GET and is not filled by this
     * method itself.
     */
    protected void getPropertyIdFirmwareVersion(BleDeviceInfo bleDeviceInfo, SktScanTypes.TSktScanProperty outProperty) {
        CommandHandlerWrapper
                .getInstance("HANDLER_BLE_COMMANDS")
                .readCharacteristic( bleDeviceInfo.getBluetoothGatt(),
                                     "180a",
                                     "2a28",
                                     outProperty,
                                     BleConstants.PropertyUpdateType.GET,
                                     bleDeviceInfo.getType());
    }

    /**
     * Same hand-off as getPropertyIdFirmwareVersion, just for a different service and
     * characteristic pair.
     */
    protected void getPropertyIdBatteryLevelDevice(BleDeviceInfo bleDeviceInfo, SktScanTypes.TSktScanProperty outProperty) {
        CommandHandlerWrapper
                .getInstance("HANDLER_BLE_COMMANDS")
                .readCharacteristic( bleDeviceInfo.getBluetoothGatt(),
                        "180f",
                        "2a19",
                        outProperty,
                        BleConstants.PropertyUpdateType.GET,
                        bleDeviceInfo.getType());
    }

    /**
     * The reply fields are filled with a success result before disconnect is requested, so the
     * result stays 0 whatever the disconnect later does; a null handle throws after the fields are
     * already set.
     */
    protected void setPropertyIdDisconnectDevice(TSktScanObject outScanObject, BluetoothGatt bluetoothGatt) {
        outScanObject.Msg.MsgID = 4;
        outScanObject.Msg.Result = 0;
        outScanObject.Property.ID = 1179921;
        outScanObject.Property.Type = 0;

        bluetoothGatt.disconnect();
    }

    /**
     * Reads getDeviceName once. A null name is reported as an empty string.
     */
    protected void getPropertyIdFriendlyNameDevice(BleDeviceInfo bleDeviceInfo, TSktScanObject outScanObject) {
        Log.d(TAG, "getPropertyIdFriendlyNameDevice");
        outScanObject.Msg.MsgID = 5;
        outScanObject.Msg.Result = 0;
        outScanObject.Property.ID = 327936;
        outScanObject.Property.Type = 5;
        String deviceName = bleDeviceInfo.getDeviceName();
        if (deviceName == null) {
            deviceName = "";
        }
        outScanObject.Property.String.m_Value = deviceName;
        // nLength counts UTF-16 chars, not encoded bytes, so for a non-ASCII name it differs from
        // the name's byte size.
        outScanObject.Property.String.nLength = deviceName.length();
    }


    // Parses a dotted version string into major, middle, minor and build; digits are packed four bits each.
    public void translateFirmwareVersion(byte[] nordicFwVersion, TSktScanObject outScanObject) {
        // The caller's array is changed in place. Example: bytes "1.10.3." become wMajor 1,
        // wMiddle 0x10 (16), wMinor 3; a group is written only when a separator follows it, and
        // groups after the fourth are counted but dropped.
        int position = 0;
        int currValue = 0;
        for( int i = 0; i < nordicFwVersion.length; i++ ) {
            // First pass: ASCII digits become their values 0 to 9, and any other byte above 9
            // becomes '.', so letters or dashes also split groups; for example "2b7" reads like
            // "2.7".
            if( nordicFwVersion[i] >= 0x30 && nordicFwVersion[i] <= 0x39) {
                nordicFwVersion[i] -= 0x30;
            }
            if( nordicFwVersion[i] > 0x09) {
                nordicFwVersion[i] = 0x2e;
            }
        }

        // Second pass: a separator commits currValue to the field picked by position and starts a
        // new group, while a digit extends the current group.
        for (int i = 0; i < nordicFwVersion.length; i++) {
            if (nordicFwVersion[i] > 0x09) {
                switch( position ) {
                    case 0:
                        outScanObject.Property.Version.wMajor = currValue;
                        break;
                    case 1:
                        outScanObject.Property.Version.wMiddle = currValue;
                        break;
                    case 2:
                        outScanObject.Property.Version.wMinor = currValue;
                        break;
                    case 3:
                        outScanObject.Property.Version.dwBuild = currValue;
                        break;
                    default:    break;
                }
                currValue = 0;
                position++;
            }
            else {
                // Each digit takes four bits, so "25" builds (2 << 4) + 5 = 0x25, which is stored
                // as 37 and not as 25.
                currValue = (currValue << 4) + nordicFwVersion[i];
            }
        }
    }

    /**
     * Writes value to the first characteristic with this UUID found in the handle's known
     * services, then hands the write to the shared handler; if no service has it, nothing is sent
     * and nothing is reported.
     */
    protected void writeDataToDevice(final BluetoothGatt bluetoothGatt,
                                     final UUID uuid,
                                     final byte[] value,
                                     final SktScanTypes.TSktScanProperty scanProperty,
                                     BleConstants.PropertyUpdateType scanPropertyType,
                                     long deviceType) {
        // Concatenating a byte array logs only its reference, so the next line prints the actual
        // bytes.
        Log.d(TAG, "setDeviceSpecific : uuid = " + uuid + " : value = " + value);
        printOutgoingData(value);

        // A null UUID is logged, then ignored without any error.
        if( uuid == null) {
            return;
        }

        List<BluetoothGattService> services = bluetoothGatt.getServices();

        for(BluetoothGattService skService : services) {
            if(skService == null)
            {
                continue;
            }

            // Stops at the first service holding this characteristic, so a UUID found in several
            // services is written only once, in the first one the list returns.
            BluetoothGattCharacteristic dataChar = skService.getCharacteristic(uuid);
            if(dataChar != null) {

                dataChar.setValue(value);
                CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS")
                        .writeCharacteristic(bluetoothGatt, dataChar, scanProperty, scanPropertyType, deviceType);
                return;
            }
        }
    }

    /**
     * The address string goes through BleUtils.convertMacAddress, and the property size is taken
     * from the returned array's length.
     */
    protected void getPropertyBluetoothAddress(BleDeviceInfo bleDeviceInfo, TSktScanObject outScanObject) {
        Log.d(TAG, "getPropertyBluetoothAddress");
        outScanObject.Msg.MsgID = 5;
        outScanObject.Msg.Result = 0;
        outScanObject.Property.ID = 65805;
        outScanObject.Property.Type = 4;

        //Convert the BT address into a char array
        final char[] bdAddressArray;
        bdAddressArray = BleUtils.convertMacAddress( bleDeviceInfo.getDeviceAddress() );
        outScanObject.Property.Array.pData = bdAddressArray;
        outScanObject.Property.Array.Size = bdAddressArray.length;
    }

    /**
     * Each SktProtocolInterface entry point below returns 0 here without reading or changing its
     * arguments.
     */
    @Override
    public int GetProtocolId() {
        return 0;
    }

    @Override
    public long StartInitializing() {
        return 0;
    }

    @Override
    public long ContinueInitializing() {
        return 0;
    }

    @Override
    public long CheckIfInitialized(SktScanTypes.TSktScanInteger scanIntPtr) {
        return 0;
    }

    @Override
    public long DoIoOperation(SktScanTypes.TSktScanBoolean bInputOnly, SktPlatform.SktEvent[] eventArray, SktPlatform.SktEvent[] outArray2, SktPlatform.SktEvent[] outArray3) {
        return 0;
    }

    @Override
    public long RetrieveScanObject(TSktScanObject[] outArrayPtr) {
        return 0;
    }

    @Override
    public long SetProperty(TSktScanObject inScanObject, @Nullable SktScanTypes.TSktScanBoolean bClearBuffers, @Nullable TSktScanObject[] asyncToReturn) {
        return 0;
    }

    @Override
    public long GetProperty(TSktScanObject inputScanObject, @Nullable SktScanTypes.TSktScanBoolean unk, @Nullable TSktScanObject[] asyncToReturn) {
        return 0;
    }
}
