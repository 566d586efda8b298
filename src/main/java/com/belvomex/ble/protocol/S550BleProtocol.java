/*
 * Turns scan API property requests into reads and writes on an S550 BLE device, and reassembles
 * the device's notification packets into decoded-data events for the scan API. GetProperty answers
 * five property IDs, writing the result either into inObj.Property or into params[0]. SetProperty
 * either disconnects or writes a raw command to a characteristic chosen by its first character.
 * addDecodedData is called once per received packet; mFirstPacket and mTlvParser carry state
 * between calls, so packets must arrive in order and a message's header is expected only in its
 * first packet.
 */
package com.belvomex.ble.protocol;

import android.util.Log;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleTransport;
import com.belvomex.ble.TlvParser;
import com.belvomex.ble.device.BleDeviceInfo;
import com.belvomex.ble.device.S550BleDeviceInfo;
import com.belvomex.scanapicore.SktScanAPI;
import com.belvomex.scanapicore.SktScanTypes;
import com.belvomex.scanapicore.TSktScanObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class S550BleProtocol extends BleProtocol {
    private static final String TAG
            = S550BleProtocol.class.getSimpleName();
    /**
     * Kept alongside the base class's transport so addDecodedData can hand its device interface to
     * notifyBleData.
     */
    BleTransport mSktTransport;
    SktScanAPI mSktScanAPI;
    /**
     * Number of leading bytes of a message's first packet that are checked and then stripped
     * before TLV parsing; the message type at index MSG_TYPE is the last of them.
     */
    private final static Integer INT_HEADER_AND_EVENT_LEN = 5;
    private static final Integer MSG_TYPE = 4;
    /**
     * As a signed byte this equals -80, so it matches the type byte only when compared as a byte,
     * as addDecodedData does.
     */
    private static final byte TAG_DATA_EVENT = (byte) 0xB0;
    /**
     * Keys looked up in the parser result; an event is raised only when both "C1" and "C3" are
     * present.
     */
    private static final String TAG_INFO = "C1";
    private static final String TAG_DATA = "C3";

    public S550BleProtocol(BleTransport transport, SktScanAPI skt)  {
        super(transport);
        mSktTransport = transport;
        mSktScanAPI = skt;
    }

    @Override
    public long GetProperty(TSktScanObject inObj, @Nullable SktScanTypes.TSktScanBoolean didTimeout, @Nullable TSktScanObject[] params) {
        Log.d(TAG, "GetProperty : id = " + inObj.Property.ID);
        BleTransport transport = (BleTransport) GetTransport();
        // Without a transport there is no device info to read, so the call fails with -19 before
        // any property is touched.
        if (transport == null) {
            return -19L;
        }
        S550BleDeviceInfo deviceInfo = (S550BleDeviceInfo) transport.getBleDeviceInfo();
        long result = 0L;
        TSktScanObject scanObject = new TSktScanObject();

        switch (inObj.Property.ID) {
            case 65536:
                getPropertyIdFirmwareVersion(deviceInfo, inObj.Property);
                break;
            case 65538:
                // Answered from constants alone, without using the device info.
                inObj.Property.Type = 3;
                inObj.Property.Ulong = 327702L;
                break;
            case 65803:
                getPropertyIdBatteryLevelDevice(deviceInfo, inObj.Property);
                break;
            case 327936:
                // For this ID and 65805 the answer goes out through params[0] instead of inObj, so
                // the caller must pass a non-null params with at least one slot and a non-null
                // didTimeout.
                getPropertyIdFriendlyNameDevice(deviceInfo, scanObject);

                // notify the client
                params[0] = scanObject;
                didTimeout.setValue(true);
                break;

            case 65805:
                getPropertyBluetoothAddress(deviceInfo, scanObject);

                // notify the client
                params[0] = scanObject;
                didTimeout.setValue(true);
                break;

            default:
                // Unknown IDs leave inObj unchanged.
                result = -15L;
                break;
        }
        return result;
    }

    @Override
    public long SetProperty ( TSktScanObject inObj, @Nullable SktScanTypes.TSktScanBoolean didTimeout, @Nullable TSktScanObject[] params){
        Log.d(TAG, "SetProperty : id = " + inObj.Property.ID);

        // retrieve bluetooth device and skt gatt
        BleTransport transport = (BleTransport) GetTransport();
        if (transport == null) {
            return -19L;
        }
        BleDeviceInfo deviceInfo = (S550BleDeviceInfo) transport.getBleDeviceInfo();

        // Create a new scan API object
        TSktScanObject scanObject = new TSktScanObject();

        switch(inObj.Property.ID)
        {
            case 1179921:
                // Same precondition on params and didTimeout as the params-based cases in
                // GetProperty.
                setPropertyIdDisconnectDevice(scanObject, deviceInfo.getBluetoothGatt());
                // Inform the API there is nothing with this set property request
                params[0] = scanObject;
                didTimeout.setValue(true);
                break;
            //sending a raw cipher message
            case 4456451:
                // The first char selects the characteristic and the rest is the payload: {0, 0x41,
                // 0x42} writes the bytes 0x41 0x42 to the direct-command characteristic.
                char[] command = inObj.Property.Array.pData;
                UUID bleCharaceristic = getDeviceSpecificCharacteristic((byte) command[0]);

                if (bleCharaceristic == null) {
                    return -41L;
                }
                byte[] data = new byte[command.length - 1];
                for (int i=1; i< command.length; i++) {
                    // Each char is narrowed to its low 8 bits, so a char above 0xFF loses its high
                    // byte.
                    data[i-1] = (byte) command[i];
                }

                writeDataToDevice(deviceInfo.getBluetoothGatt(), bleCharaceristic, data, inObj.Property, BleConstants.PropertyUpdateType.SET, deviceInfo.getType());
                break;
            // property is not supported
            default :
                return -15L;
        }
        return 0L;
    }

    /**
     * Only selector 0 is mapped; any other value yields null, which SetProperty turns into -41
     * before anything is written.
     */
    private UUID getDeviceSpecificCharacteristic(byte navigationCommand) {
        switch (navigationCommand) {
            case 0:
                return BleConstants.S550_DIRECT_COMMAND_CHARACTERISTIC;
            default:
                return null;
        }
    }

    /**
     * True while the next packet is expected to start a new message with its five-byte header.
     */
    private boolean mFirstPacket = true;

    TlvParser mTlvParser = new TlvParser();

    @Override
    public void addDecodedData(byte[] decodeData) {
        // ignore if there is nothing to decode
        if (decodeData == null || decodeData.length == 0) {
            return;
        }
        Map<String, byte[]> readResult = new HashMap<>();

        if (mFirstPacket) {
            Integer intHeaderAndEventLen = INT_HEADER_AND_EVENT_LEN.intValue();
            // copyOfRange pads with zeros when the packet is shorter than five bytes, so such a
            // packet reads type 0 and is dropped instead of throwing.
            byte[] rangeOfData = Arrays.copyOfRange(decodeData, 0, INT_HEADER_AND_EVENT_LEN);
            Integer msgType = Byte.valueOf(rangeOfData[MSG_TYPE]).intValue();

            // Valid Tag Data Condition
            if (msgType.byteValue() != TAG_DATA_EVENT)
            {
                // not a valid data tag message
                return;
            }
            // TAG_DATA_EVENT = (byte) 0xB0 - strip the header and event bytes
            decodeData = Arrays.copyOfRange(decodeData, intHeaderAndEventLen, decodeData.length);
            // A rejected first packet returns before this line and leaves the flag true, so the
            // next packet is checked for a header again.
            mFirstPacket = false;
        }

        // there is partial data to process
        boolean isComplete = mTlvParser.isParseDataCompleteForTLVFormat(decodeData);
        Log.d(TAG, "isComplete = " + isComplete);

        // is the entire data consumed ?
        if (isComplete) {
            readResult = mTlvParser.getResult();

            // create a new parser for further data coming in the future
            mTlvParser = new TlvParser();
            // Resetting both parser and flag here makes the next packet be treated as the start of
            // a new message.
            mFirstPacket = true;
        }
        // must have C1
        byte[] tagInfo = readResult.get(TAG_INFO);
        // Immediate Data
        byte[] tagData = readResult.get(TAG_DATA);

        Log.d(TAG, "tagData = " + tagData + " tagInfo = " + tagInfo);
        if (tagInfo != null && tagData !=null) {
            // the only condition that we care is, when both value from C1 and C3 is not null
            TSktScanObject scanObject = new TSktScanObject();
            scanObject.Msg.MsgID = 6;
            scanObject.Msg.Event.ID = 1;
            scanObject.Msg.Event.Data.Type = 5;

            // The tag type is read from index 2 of the C1 value, which therefore needs at least
            // three bytes.
            SktScanDataSourceID tagID = getTagIdFromTagType(tagInfo[2]);
            String symbologyName = getTagNameFromTagId(tagID);
            scanObject.Msg.Event.Data.DecodedData.SymbologyID = tagID.getDataSource();
            scanObject.Msg.Event.Data.DecodedData.SymbologyName.nLength = symbologyName.length();
            scanObject.Msg.Event.Data.DecodedData.SymbologyName.m_Value = symbologyName;

            // populate the data to skt scan API
            scanObject.Msg.Event.Data.DecodedData.String.nLength = tagData.length;
            scanObject.Msg.Event.Data.DecodedData.String.m_Value = new String(tagData);
            mSktScanAPI.notifyBleData(mSktTransport.getSktDeviceInterface(), scanObject);
        }
    }
}
